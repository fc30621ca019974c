/*
 * Handles a tap on a row of SelectBankActivity's bank list. It clears every bean's dot, marks the
 * tapped bean, redraws the list and then returns that bean to the caller.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.bean.SelectBankBean;

import java.io.Serializable;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
    final SelectBankActivity activity;

    SelectBankItemClickListener(SelectBankActivity paramSelectBankActivity) {
        this.activity = paramSelectBankActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing all dots first leaves exactly one bean marked after the tap.
        for (SelectBankBean bankBean : this.activity.bankList) {
            if (bankBean.isShowDot())
                bankBean.setShowDot(false);
        }
        this.activity.bankList.get(position).setShowDot(true);
        this.activity.bankAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        // The whole bean goes back under "select_bank_bean" with result code -1, which is
        // Activity.RESULT_OK.
        intent.putExtra("select_bank_bean", (Serializable) this.activity.bankList.get(position));
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}

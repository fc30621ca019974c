/*
 * Handles a tap on a bank row in AddBankSelectBankActivity. It marks that row's map with
 * isShowDot, redraws the list and returns the chosen bank's name and id as extras.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddBankSelectItemClickListener implements AdapterView.OnItemClickListener {
    final AddBankSelectBankActivity activity;

    AddBankSelectItemClickListener(AddBankSelectBankActivity paramAddBankSelectBankActivity) {
        this.activity = paramAddBankSelectBankActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((HashMap) this.activity.bankItems.get(position)).put("isShowDot", Boolean.valueOf(true));
        this.activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("select_bank_name", (String) ((HashMap) this.activity.bankItems.get(position)).get("bankname"));
        intent.putExtra("select_bank_id", (Integer) ((HashMap) this.activity.bankItems.get(position)).get("bankid"));
        // The result code -1 is Activity.RESULT_OK. It carries "select_bank_name" as a String and
        // "select_bank_id" as an Integer read from the row's "bankid" entry.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}

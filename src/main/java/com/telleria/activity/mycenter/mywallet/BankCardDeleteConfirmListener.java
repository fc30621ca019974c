/*
 * Dialog button handler that unbinds a card. It reads the SelectBankBean stored under
 * tag_id_second on the view it was given and passes that bean's id to
 * BankCardListActivity.unbindCard.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.DialogInterface;
import android.view.View;

import com.telleria.bean.SelectBankBean;
import com.xinyi.wjy.R;

class BankCardDeleteConfirmListener implements DialogInterface.OnClickListener {

    final BankCardListActivity activity;

    final View view;

    BankCardDeleteConfirmListener(BankCardListActivity paramBankCardListActivity, View paramView) {
        this.activity = paramBankCardListActivity;
        this.view = paramView;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The view must carry that tag, as the card rows set by BankCardListAdapter do. A missing
        // tag leads to a NullPointerException here.
        this.activity.unbindCard(((SelectBankBean) this.view.getTag(R.id.tag_id_second)).getId());
    }
}

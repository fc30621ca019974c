/*
 * Dialog button handler that only dismisses the dialog. No card is unbound and the stored activity
 * is never used.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.DialogInterface;

class BankCardDeleteCancelListener implements DialogInterface.OnClickListener {

    final BankCardListActivity activity;

    BankCardDeleteCancelListener(BankCardListActivity paramBankCardListActivity) {
        this.activity = paramBankCardListActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

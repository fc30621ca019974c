/*
 * Finishes the BankCardListActivity it was built with when the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class BankCardListCloseListener implements View.OnClickListener {

    final BankCardListActivity activity;

    BankCardListCloseListener(BankCardListActivity paramBankCardListActivity) {
        this.activity = paramBankCardListActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}

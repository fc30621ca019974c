/*
 * Hides the activity's frameParent view and then asks BankCardListActivity to reload its bank
 * list.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class BankCardListRefreshListener implements View.OnClickListener {

	final BankCardListActivity activity;

	BankCardListRefreshListener(BankCardListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.frameParent.setVisibility(View.GONE);
		this.activity.reloadBankList();
	}
}

/*
 * Finishes the BalanceDetailActivity it was built with when the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class BalanceDetailCloseListener implements View.OnClickListener {

	final BalanceDetailActivity activity;

	BalanceDetailCloseListener(BalanceDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}

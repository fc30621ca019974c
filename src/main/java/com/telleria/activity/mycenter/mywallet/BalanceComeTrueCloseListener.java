/*
 * Finishes the BalanceComeTrueActivity it was built with whenever the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class BalanceComeTrueCloseListener implements View.OnClickListener {

	final BalanceComeTrueActivity activity;

	BalanceComeTrueCloseListener(BalanceComeTrueActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}

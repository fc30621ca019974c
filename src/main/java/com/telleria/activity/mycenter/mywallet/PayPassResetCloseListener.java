/*
 * Finishes the PayPassResetActivity it was built with when the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class PayPassResetCloseListener implements View.OnClickListener {

	final PayPassResetActivity activity;

	PayPassResetCloseListener(PayPassResetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}

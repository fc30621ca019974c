/*
 * Finishes the PayDeductionActivity it was built with when the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class PayDeductionCloseListener implements View.OnClickListener {

	final PayDeductionActivity activity;

	PayDeductionCloseListener(PayDeductionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}

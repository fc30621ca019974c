/*
 * Confirm handler of the deduction dialog: sends the bridge's order number and the split that
 * showDeductionDialog just stored to WalletHome for validation, whose event WalletEventListener
 * then handles.
 */
package com.telleria.activity.webcollege;

import android.content.DialogInterface;

import com.telleria.bean.wallet.WalletHome;

class DeductionConfirmListener implements DialogInterface.OnClickListener {

	final WebCollegeActivity activity;

	DeductionConfirmListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface diog, int which) {
		WalletHome.newInstance().collegePayDeductionValitate(activity.jsBridge.getOrderNo(), activity.deductedAmount,
				activity.unfundedAmount);
	}

}

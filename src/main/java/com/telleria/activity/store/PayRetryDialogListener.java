/*
 * Dialog button handler that sends PayingOrderActivity to its order list by calling
 * goToOrderList(1).
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

class PayRetryDialogListener implements DialogInterface.OnClickListener {

	final PayingOrderActivity activity;

	PayRetryDialogListener(PayingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goToOrderList(1);
	}
}

/*
 * Listener for a dialog's negative button; its click body is empty, so the button triggers nothing
 * here.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

class OrderDetailNegativeDialogListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailNegativeDialogListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}

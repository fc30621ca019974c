/*
 * Dialog button listener whose click body is empty, so pressing that button triggers nothing in
 * the order list.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

class OrderManagerDialogListener implements DialogInterface.OnClickListener {

	final OrderMannegerActivity activity;

	OrderManagerDialogListener(OrderMannegerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

/*
 * Dialog button listener with an empty body: clicking its button runs no code of its own.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

class OrderDetailDismissDialogListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailDismissDialogListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}

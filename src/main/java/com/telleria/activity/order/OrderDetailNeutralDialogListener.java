/*
 * Listener for a dialog's neutral button; the click method has no statements and changes no
 * activity state.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

class OrderDetailNeutralDialogListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailNeutralDialogListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}

/*
 * Button handler for the expired-order dialog. Its onClick body is empty, so pressing the button
 * only closes the dialog, as AlertDialog buttons do by default.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

class ExpiredOrderDialogListener implements android.content.DialogInterface.OnClickListener {

	final OrderMannegerActivity activity;

	ExpiredOrderDialogListener(OrderMannegerActivity orderbtnactivity) {
		activity = orderbtnactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}
}

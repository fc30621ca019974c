/*
 * Dialog confirmation that opens UndoOrderConfirmActivity with the current order under the
 * "OrderBean" extra. The detail screen is not finished, so it stays open underneath.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;
import android.content.Intent;

class OrderDetailUndoNavigationListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailUndoNavigationListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, UndoOrderConfirmActivity.class);
		intent.putExtra("OrderBean", activity.order);
		activity.startActivity(intent);
	}

}

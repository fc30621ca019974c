/*
 * Click handler that only opens the activity's cancel-order dialog through showCancelOrderDialog.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderDetailConfirmClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailConfirmClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelOrderDialog();
	}
}

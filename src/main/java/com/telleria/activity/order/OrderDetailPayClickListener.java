/*
 * Click handler that passes cancelTime as text, together with the parent order number, to
 * payHelper and then starts the payment check.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderDetailPayClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailPayClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payHelper.setPayParam(activity.cancelTime + "", activity.order.getParent_order_no());
		activity.payHelper.checkPay();
	}
}

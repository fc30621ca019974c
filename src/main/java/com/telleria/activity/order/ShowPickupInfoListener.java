/*
 * Click handler for the pickup-info button. It opens an OrderCallDialog built on the activity's
 * context and needs no order data.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.widget.OrderCallDialog;

class ShowPickupInfoListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;

	ShowPickupInfoListener(OrderListAdapter orderlistadapter) {
		adapter = orderlistadapter;
	}

	public void onClick(View view) {
		new OrderCallDialog(adapter.activity.context).show();
	}
}

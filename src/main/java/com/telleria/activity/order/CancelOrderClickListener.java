/*
 * Click handler for an order row's cancel button. It asks the activity, reached through the
 * adapter, to show the cancel confirmation dialog for its order.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.OrderBean;

class CancelOrderClickListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderBean bean;

	CancelOrderClickListener(OrderListAdapter orderlistadapter,
			OrderBean orderbean) {
		adapter = orderlistadapter;
		bean = orderbean;
	}

	public void onClick(View view) {
		adapter.activity.showCancelDialog(bean);
	}
}

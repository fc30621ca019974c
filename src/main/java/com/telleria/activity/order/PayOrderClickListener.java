/*
 * Click handler for a row's pay button. It hands its order to the activity's payOrder, which
 * either warns about expiry or starts the payment check.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.OrderBean;

class PayOrderClickListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderBean bean;

	PayOrderClickListener(OrderListAdapter orderlistadapter, OrderBean orderbean) {
		adapter = orderlistadapter;
		bean = orderbean;
	}

	public void onClick(View view) {
		adapter.activity.payOrder(bean);
	}
}

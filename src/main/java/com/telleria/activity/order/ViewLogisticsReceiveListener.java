/*
 * Click handler for the logistics button on rows with status code 3. Like ViewLogisticsListener,
 * it opens the logistics screen for its order.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.OrderBean;

class ViewLogisticsReceiveListener implements
		android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderBean bean;

	ViewLogisticsReceiveListener(OrderListAdapter orderlistadapter,
			OrderBean orderbean) {
		adapter = orderlistadapter;
		bean = orderbean;
	}

	public void onClick(View view) {
		adapter.activity.openLogistics(bean);
	}
}

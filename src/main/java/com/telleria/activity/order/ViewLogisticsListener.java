/*
 * Click handler for the logistics button on rows with status codes 1 and 2. It hands its order to
 * the activity's openLogistics.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.OrderBean;

class ViewLogisticsListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderBean bean;

	ViewLogisticsListener(OrderListAdapter orderlistadapter,
			OrderBean orderbean) {
		adapter = orderlistadapter;
		bean = orderbean;
	}

	public void onClick(View view) {
		adapter.activity.openLogistics(bean);
	}
}

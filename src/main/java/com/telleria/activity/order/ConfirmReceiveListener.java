/*
 * Click handler for a row's confirm-receipt button. It forwards its order to the activity, which
 * shows a loading dialog and asks the manager to confirm receipt.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.OrderBean;

class ConfirmReceiveListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderBean bean;

	ConfirmReceiveListener(OrderListAdapter orderlistadapter,
			OrderBean orderbean) {
		adapter = orderlistadapter;
		bean = orderbean;
	}

	public void onClick(View view) {
		adapter.activity.confirmReceive(bean);
	}
}

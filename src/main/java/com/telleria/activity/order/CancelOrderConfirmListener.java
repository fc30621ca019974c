/*
 * Positive-button handler of the cancel dialog. It first shows a loading dialog with the canceling
 * text, then asks the order manager to cancel the bound order, so the user sees progress while the
 * request runs.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

class CancelOrderConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final OrderMannegerActivity activity;
	final OrderBean bean;

	CancelOrderConfirmListener(OrderMannegerActivity orderbtnactivity,
			OrderBean orderbean) {
		activity = orderbtnactivity;
		bean = orderbean;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.showLoadingDialog(activity.getString(R.string.order_canceling));
		StoreOrderManager.newInstance().cancelOrder(bean);
	}
}

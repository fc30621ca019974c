/*
 * Dialog confirmation that shows a cancelling progress dialog and asks StoreOrderManager to cancel
 * the activity's order. The outcome arrives later as cancel_order_state_changed in
 * OrderDetailCallback.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

class OrderDetailCancelConfirmListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailCancelConfirmListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoadingDialog(activity.getString(R.string.order_canceling));
		StoreOrderManager.newInstance().cancelOrder(activity.order);
	}

}

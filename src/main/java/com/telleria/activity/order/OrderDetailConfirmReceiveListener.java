/*
 * Dialog confirmation that shows a confirming progress dialog and asks StoreOrderManager to mark
 * the order as received. OrderDetailCallback reloads the detail when the "confirm
 * order_receive_state_changed" event comes back.
 */
package com.telleria.activity.order;

import android.content.DialogInterface;

import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

class OrderDetailConfirmReceiveListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailConfirmReceiveListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoadingDialog(activity.getString(R.string.order_confirming));
		StoreOrderManager.newInstance().confirmOrderReceive(activity.order);
	}

}

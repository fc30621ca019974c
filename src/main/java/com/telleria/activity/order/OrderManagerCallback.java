/*
 * Handles order-manager results for the order list screen. Every event first ends the
 * pull-to-refresh spinner and hides the loading dialog. A successful fetch redraws the adapter,
 * while successful cancel, receive, undo and comment events reload the list.
 */
package com.telleria.activity.order;

import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ErrorCodes;

class OrderManagerCallback implements IRunnableWithParams {
	final OrderMannegerActivity activity;

	OrderManagerCallback(OrderMannegerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String method, Object[] params) {
		activity.orderListView.onRefreshComplete();
		int param = (Integer) params[0];
		activity.dismissLoadingDialoog();
		if (method.equals("fetch_order_state_changed")) {
			if (param == 0) {
				activity.orderAdapter.notifyDataSetChanged();
			}
		} else if (method.equals("cancel_order_state_changed")) {
			if (param == 0) {
				activity.refreshOrders();
			}
		} else if (method.equals("confirm order_receive_state_changed")) {
			if (param == 0) {
				activity.refreshOrders();
			}
		} else if (method.equals("undo_order_state_succ_changed")) {
			if (param == 0) {
				activity.refreshOrders();
			}
		} else if (method.equals("comment_order_state_changed")) {
			if (param == 0) {
				activity.refreshOrders();
			}
		} else if (method.equals("comment_order_succ_update_state")) {
			activity.refreshOrders();
		}
		// Any non-zero code with an entry in ErrorCodes.errorResIds is toasted, whichever event
		// carried it; codes without an entry produce no message.
		if (param != 0 && ErrorCodes.errorResIds.containsKey(param)) {
			Toast toast = Toast.makeText(activity, ErrorCodes.getErrorStringResource(param), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}

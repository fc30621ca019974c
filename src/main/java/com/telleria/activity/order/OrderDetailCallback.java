/*
 * Routes order-manager results to OrderDetailActivity, hiding its loading dialog first for every
 * event. A detail query is bound only when both the outer code and the JSON "code" field are zero;
 * otherwise the screen closes. Successful undo, comment and receive-confirmation events reload the
 * detail. A successful cancel refreshes orders and moves on to CancelOrderActivity.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.common.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback implements IRunnableWithParams {
	final OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String method, Object[] params) {
		activity.dismissLoadingDialoog();
		if (method.equals("query_order_detail_state_changed")) {
			int errorcode = (Integer) params[0];
			if (errorcode == 0) {
				String order = (String) params[1];
				// keeps the outer result code when the response cannot be parsed
				int remote = errorcode;
				try {
					JSONObject json = new JSONObject(order);
					remote = json.getInt("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only a parsed code of 0 binds the detail. A body such as {"code":5} shows the
				// error string for 5 and then closes the screen.
				if (remote == 0) {
					activity.bindOrderDetail(order);
				} else {
					Toast toast = Toast.makeText(activity, ErrorCodes.getErrorStringResource(remote), Toast.LENGTH_SHORT);
					toast.show();
					activity.finish();
				}
			} else {
				activity.finish();
			}
		} else if (method.equals("undo_order_state_succ_changed")) {
			int errorcode = (Integer) params[0];
			if (errorcode == 0) {
				activity.loadOrderDetail();
			}
		} else if (method.equals("cancel_order_state_changed")) {
			int errorcode = (Integer) params[0];
			if (errorcode == 0) {
				StoreOrderManager.newInstance().queryUpdateOrder();
				activity.startActivity(new Intent(activity.context, CancelOrderActivity.class));
				activity.finish();
			} else if (errorcode == -3) {
				Toast toast = Toast.makeText(activity, ErrorCodes.getErrorStringResource(errorcode), Toast.LENGTH_SHORT);
				toast.show();
			} else {
				String msg = "" + params[1];
				Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
				toast.show();
			}
		} else if (method.equals("comment_order_succ_update_state")) {
			activity.loadOrderDetail();
		}else if(method.equals("confirm order_receive_state_changed")
				){
			activity.loadOrderDetail();
		}
	}
}

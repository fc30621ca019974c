/*
 * Reports a confirm-receipt reply to the StoreOrderManager. The server code is sent along with the
 * order's id, number and status. A failed request or an unparsable body is sent as -3.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderReceiveCallback implements ResultCallback {

	final StoreOrderManager manager;
	final OrderBean bean;
	
	OrderReceiveCallback(StoreOrderManager manager, OrderBean theOrderBean) {
		this.manager = manager;
		this.bean = theOrderBean;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent("confirm order_receive_state_changed", -3);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A missing or non-integer code also throws JSONException and so takes the -3 path.
			int code = json.getInt("code");
			manager.dispatchEvent("confirm order_receive_state_changed", code, bean.getId(), bean.getOrderNo(), bean.getStatus());
		} catch (JSONException e) {
			// A body that is not valid JSON is reported as a failure.
			e.printStackTrace();
			onFailure(e.getMessage());
		}
	}

}

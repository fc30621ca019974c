/*
 * Turns the cancel-order reply into a CANCEL_ORDER_STATE_CHANGED event: -3 without a message when
 * the request fails, the reply's code and msg when it parses, and -2 with a format message
 * otherwise.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单的回调: (code, msg), -3 for a failed request, -2 for a body that is not JSON.
 */
class CancelOrderCallback implements ResultCallback {

	final StoreOrderManager manager;

	CancelOrderCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent(StoreOrderManager.CANCEL_ORDER_STATE_CHANGED, -3);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A missing msg gives an empty string, while a missing code throws and lands in the -2
			// branch.
			manager.dispatchEvent(StoreOrderManager.CANCEL_ORDER_STATE_CHANGED, json.getInt("code"), json.optString("msg"));
		} catch (JSONException e) {
			manager.dispatchEvent(StoreOrderManager.CANCEL_ORDER_STATE_CHANGED, -2, "数据格式错误");
		}
	}
}

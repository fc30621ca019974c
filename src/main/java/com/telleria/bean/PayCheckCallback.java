package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付前校验订单的回调: sends sen_order_pay_check with a Bundle holding code and msg, and on code
 * 0 the order's is_overdue, order_no, total_price, goods_name, cancel_time and order_num.
 */
class PayCheckCallback implements ResultCallback {

	final StoreOrderManager manager;

	PayCheckCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", -3);
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_PAY_CHECK, params);
	}

	@Override
	public void onSuccess(String result) {
		Bundle params = new Bundle();
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			params.putInt("code", code);
			params.putString("msg", json.optString("msg"));
			if (code == 0) {
				JSONObject data = json.getJSONObject("data");
				params.putBoolean("is_overdue", data.optBoolean("is_overdue"));
				params.putString("order_no", data.getString("order_no"));
				params.putDouble("total_price", data.getDouble("total_price"));
				params.putString("goods_name", data.optString("goods_name"));
				params.putString("cancel_time", data.optString("cancel_time"));
				params.putInt("order_num", data.optInt("order_num", 1));
			}
		} catch (JSONException e) {
			params.putInt("code", -2);
		}
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_PAY_CHECK, params);
	}
}

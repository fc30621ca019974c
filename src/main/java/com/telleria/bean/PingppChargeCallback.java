package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付凭据的回调: sends send_order_pay_pingpp_charge with a Bundle holding code, msg and, on
 * code 0, the charge JSON under "data" for Pingpp.createPayment.
 */
class PingppChargeCallback implements ResultCallback {

	final StoreOrderManager manager;

	PingppChargeCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", -3);
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_PAY_PINGPP_CHARGE, params);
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
				params.putString("data", json.getString("data"));
			}
		} catch (JSONException e) {
			params.putInt("code", -2);
		}
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_PAY_PINGPP_CHARGE, params);
	}
}

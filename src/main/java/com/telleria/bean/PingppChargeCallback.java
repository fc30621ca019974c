package com.telleria.bean;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付凭据的回调: sends send_order_pay_pingpp_charge with a Bundle holding code, msg and, on
 * code 0, the charge JSON under "data" for Pingpp.createPayment.
 */
class PingppChargeCallback extends OrderPayCallback {

	PingppChargeCallback(StoreOrderManager manager) {
		super(manager, StoreOrderManager.SEND_ORDER_PAY_PINGPP_CHARGE);
	}

	@Override
	void putData(JSONObject json, Bundle params) throws JSONException {
		params.putString("data", json.getString("data"));
	}
}

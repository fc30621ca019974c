package com.telleria.bean;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付前校验订单的回调: sends sen_order_pay_check with a Bundle holding code and msg, and on code
 * 0 the order's is_overdue, order_no, total_price, goods_name, cancel_time and order_num.
 */
class PayCheckCallback extends OrderPayCallback {

	PayCheckCallback(StoreOrderManager manager) {
		super(manager, StoreOrderManager.SEND_ORDER_PAY_CHECK);
	}

	@Override
	void putData(JSONObject json, Bundle params) throws JSONException {
		JSONObject data = json.getJSONObject("data");
		params.putBoolean("is_overdue", data.optBoolean("is_overdue"));
		params.putString("order_no", data.getString("order_no"));
		params.putDouble("total_price", data.getDouble("total_price"));
		params.putString("goods_name", data.optString("goods_name"));
		params.putString("cancel_time", data.optString("cancel_time"));
		params.putInt("order_num", data.optInt("order_num", 1));
	}
}

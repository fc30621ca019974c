package com.telleria.bean;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 创建订单的回调. On code 0 the manager keeps the order id to pay and the created orders, which
 * data.orders groups by goods id; send_order_result then carries code, cancel_time and
 * has_weiyuan. Otherwise it carries the server code and msg, -3 for a failed request or -2 for an
 * unreadable reply.
 */
class SendOrderCallback implements ResultCallback {

	final StoreOrderManager manager;

	SendOrderCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", -3);
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_RESULT, params);
	}

	@Override
	public void onSuccess(String result) {
		Bundle params = new Bundle();
		try {
			JSONObject json = JSON.parseObject(result);
			int code = json.getIntValue("code");
			params.putInt("code", code);
			params.putString("msg", json.getString("msg"));
			if (code == 0) {
				JSONObject data = json.getJSONObject("data");
				manager.orderId = data.getString("order_id");
				manager.createOrders.clear();
				JSONObject groups = data.getJSONObject("orders");
				for (String goodsId : groups.keySet()) {
					manager.createOrders.put(Integer.valueOf(goodsId),
							JSON.parseArray(groups.getString(goodsId), CreateOrderBean.class));
				}
				params.putLong("cancel_time", data.getLongValue("cancel_time"));
				params.putDouble("has_weiyuan", data.getDoubleValue("has_weiyuan"));
			}
		} catch (RuntimeException e) {
			params.putInt("code", -2);
		}
		manager.dispatchEvent(StoreOrderManager.SEND_ORDER_RESULT, params);
	}
}

package com.telleria.bean;

import com.telleria.callback.ResultCallback;

/**
 * 订单详情的回调: the raw reply goes on with code 0; the screen checks its code and binds it.
 */
class OrderDetailCallback implements ResultCallback {

	final StoreOrderManager manager;

	OrderDetailCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent(StoreOrderManager.QUERY_ORDER_DETAIL_STATE_CHANGED, -3, error);
	}

	@Override
	public void onSuccess(String result) {
		manager.dispatchEvent(StoreOrderManager.QUERY_ORDER_DETAIL_STATE_CHANGED, 0, result);
	}
}

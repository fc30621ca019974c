package com.telleria.bean;

import com.telleria.callback.ResultCallback;

/**
 * 待评价商品信息的回调: the raw reply goes on with code 0; the screen reads data.goods_id and
 * data.sku_name itself.
 */
class GoodsInfoCallback implements ResultCallback {

	final StoreOrderManager manager;

	GoodsInfoCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent(StoreOrderManager.FETCH_GOODS_INFO_STATE_CHANGED, -3, error);
	}

	@Override
	public void onSuccess(String result) {
		manager.dispatchEvent(StoreOrderManager.FETCH_GOODS_INFO_STATE_CHANGED, 0, result);
	}
}

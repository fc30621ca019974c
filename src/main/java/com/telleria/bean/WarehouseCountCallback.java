/*
 * Handles the reply to a warehouse goods count request. Code 0 sends the count in a map with code
 * 0. Any other code sends that code with msg. A failed request sends the manager's failure event.
 * Any parsing or structure error sends -2.
 */
package com.telleria.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

import java.util.HashMap;

/**
 * 仓库商品数量的回调: sends get_warehouse_count_event with 0 and a map holding "count" (Integer).
 */
class WarehouseCountCallback implements ResultCallback {
	final StoreManager manager;

	WarehouseCountCallback(StoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchFailEvent(StoreManager.GET_WAREHOUSE_COUNT_EVENT);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = JSON.parseObject(result);
			int code = json.getIntValue("code");
			if (code == 0) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// A missing count becomes 0 through getIntValue. A missing data object gives a
				// null and a NullPointerException, which the catch below turns into -2.
				map.put("count", json.getJSONObject("data").getIntValue("count"));
				manager.dispatchEvent(StoreManager.GET_WAREHOUSE_COUNT_EVENT, 0, map);
			} else {
				manager.dispatchEvent(StoreManager.GET_WAREHOUSE_COUNT_EVENT, code, json.getString("msg"));
			}
		} catch (RuntimeException e) {
			manager.dispatchEvent(StoreManager.GET_WAREHOUSE_COUNT_EVENT, -2, "数据格式错误");
		}
	}
}

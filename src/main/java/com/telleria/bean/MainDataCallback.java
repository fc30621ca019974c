/*
 * Handles the store home zone reply for StoreManager: a transport failure goes to
 * dispatchFailEvent, a code-0 reply replaces zoneDatas in place and sends MAIN_DATA_FETCHED with
 * 0, any other code forwards code and msg, and a parse error sends -2.
 */
package com.telleria.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 商城首页专区的回调: replaces the manager's zones with the "data" array and sends
 * main_data_fetched with code 0, or the server code and msg.
 */
class MainDataCallback implements ResultCallback {
	final StoreManager manager;

	MainDataCallback(StoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchFailEvent(StoreManager.MAIN_DATA_FETCHED);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = JSON.parseObject(result);
			int code = json.getIntValue("code");
			if (code == 0) {
				// Clearing happens before parseArray, so a malformed data array leaves the zones
				// empty and reports -2.
				manager.zoneDatas.clear();
				manager.zoneDatas.addAll(JSON.parseArray(json.getString("data"), ZoneData.class));
				manager.dispatchEvent(StoreManager.MAIN_DATA_FETCHED, 0);
			} else {
				manager.dispatchEvent(StoreManager.MAIN_DATA_FETCHED, code, json.getString("msg"));
			}
		} catch (RuntimeException e) {
			manager.dispatchEvent(StoreManager.MAIN_DATA_FETCHED, -2, "数据格式错误");
		}
	}
}

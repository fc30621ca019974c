package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付相关请求的回调: sends its event with a Bundle holding code and msg (-3 transport failure, -2 bad
 * reply); on code 0 putData adds the reply's data.
 */
abstract class OrderPayCallback implements ResultCallback {

	final StoreOrderManager manager;
	private final String event;

	OrderPayCallback(StoreOrderManager manager, String event) {
		this.manager = manager;
		this.event = event;
	}

	abstract void putData(JSONObject json, Bundle params) throws JSONException;

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", -3);
		manager.dispatchEvent(event, params);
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
				putData(json, params);
			}
		} catch (JSONException e) {
			params.putInt("code", -2);
		}
		manager.dispatchEvent(event, params);
	}
}

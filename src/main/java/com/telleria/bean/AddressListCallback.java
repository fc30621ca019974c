package com.telleria.bean;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 收货地址列表的回调: "data" holds the addresses under the ReceiveAddress field names. On code 0
 * the manager's list is replaced and all_addresses_fetched carries code 0; otherwise code 1 with
 * the error text.
 */
class AddressListCallback implements ResultCallback {
	final AddressManager manager;

	AddressListCallback(AddressManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", 1);
		params.putString("error", error);
		manager.dispatchEvent("all_addresses_fetched", params);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = JSON.parseObject(result);
			if (json.getIntValue("code") != 0) {
				onFailure(json.getString("msg"));
				return;
			}
			manager.onAddressesFetched(JSON.parseArray(json.getString("data"), ReceiveAddress.class));
		} catch (RuntimeException e) {
			onFailure(e.getMessage());
			return;
		}
		Bundle params = new Bundle();
		params.putInt("code", 0);
		manager.dispatchEvent("all_addresses_fetched", params);
	}
}

/*
 * Reads the code from the clear-tips response and dispatches "depot_clear_tips" to the Warehouse
 * with that code, adding the server msg when the code is not "0"; a failure sends code 1 alone.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

/**
 * 查询清一下的回调
 */
class DepotClearTipsCallback implements ResultCallback {
	final Warehouse warehouse;

	DepotClearTipsCallback(Warehouse warehouse) {
		this.warehouse = warehouse;
	}

	@Override
	public void onFailure(String e) {
		Bundle data = new Bundle();
		data.putInt("code", 1);
		warehouse.dispatchEvent("depot_clear_tips", data);
	}

	@Override
	public void onSuccess(String result) {
		String status = JsonUtils.getStringFromJsonString("code", result);
		Bundle data = new Bundle();
		// Integer.valueOf throws NumberFormatException if "code" is missing or not numeric; that
		// case is reported as a failure.
		try {
			data.putInt("code", Integer.valueOf(status));
		} catch (NumberFormatException e) {
			// onFailure ignores its argument, so this path sends only code 1.
			onFailure(result);
			return;
		}
		// Success is decided on the exact string "0": "00" parses to 0 and is stored as code 0,
		// yet it takes the msg branch.
		if ("0".equals(status)) {
			// 成功
			warehouse.dispatchEvent("depot_clear_tips", data);
		} else {
			// 失败
			String msg = JsonUtils.getStringFromJsonString("msg", result);
			data.putString("msg", msg);
			warehouse.dispatchEvent("depot_clear_tips", data);
		}
	}
}

package com.telleria.activity.store;

import com.alibaba.fastjson.JSON;
import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/**
 * Reply to one item's upload (index into checkedDepots): counts it as a success when the 微店
 * status_code is 0, otherwise as a failure, and moves the progress on.
 */
class VGoodsCreateCallback implements ResultCallback {
	final StoreSyncVStoreActivity activity;
	final int index;

	VGoodsCreateCallback(StoreSyncVStoreActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onSuccess(String result) {
		int code;
		try {
			code = JSON.parseObject(result).getJSONObject("status").getIntValue("status_code");
		} catch (RuntimeException e) {
			code = -1;
		}
		if (code == 0) {
			activity.successCount++;
			activity.advanceProgress();
		} else {
			onFailure(result);
		}
	}

	@Override
	public void onFailure(String error) {
		Logger.e("sync failed: " + activity.checkedDepots.get(index).goods_name + " " + error);
		activity.failCount++;
		activity.advanceProgress();
	}
}

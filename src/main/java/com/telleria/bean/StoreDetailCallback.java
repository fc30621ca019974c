/*
 * Logs the detail page response and forwards it unparsed to onDataDetailChanged, with status 1 on
 * failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 详情页数据的回调*/
class StoreDetailCallback implements ResultCallback {
	final StoreDetailObserver observer;

	StoreDetailCallback(StoreDetailObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataDetailChanged(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataDetailChanged(0, result);
	}
}

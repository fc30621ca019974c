/*
 * Logs the post detail response and forwards it unparsed to onDataFromeDetailChanged, with status
 * 1 on failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 帖子详情页的回调*/
class SnsDetailChangedCallback implements ResultCallback {
	final SnsObserver observer;

	SnsDetailChangedCallback(SnsObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataFromeDetailChanged(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataFromeDetailChanged(0, result);
	}
}

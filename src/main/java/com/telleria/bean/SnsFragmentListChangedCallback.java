/*
 * Logs the home post list response and forwards it unparsed to onDataFromeFragmentListChanged,
 * with status 1 on failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 首页帖子列表的回调*/
class SnsFragmentListChangedCallback implements ResultCallback {
	final SnsObserver observer;

	SnsFragmentListChangedCallback(SnsObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataFromeFragmentListChanged(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataFromeFragmentListChanged(0, result);
	}
}

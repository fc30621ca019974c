/*
 * Logs the home page response and passes it unparsed to buildHomePageData, with status 1 and the
 * error on failure or 0 and the raw result.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 首页数据的Callback */
class HomePageCallback implements ResultCallback {
	final HomePageObserver observer;

	HomePageCallback(HomePageObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e("error=" + e);
		observer.buildHomePageData(1, e);

	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.buildHomePageData(0, result);

	}
}

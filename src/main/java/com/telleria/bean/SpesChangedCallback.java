/*
 * Logs the specification response and forwards it unparsed to onDataSpesChanged, with status 1 on
 * failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 规格的回调*/
class SpesChangedCallback implements ResultCallback {
	final StoreDetailObserver observer;

	SpesChangedCallback(StoreDetailObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataSpesChanged(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataSpesChanged(0, result);
	}

	
}

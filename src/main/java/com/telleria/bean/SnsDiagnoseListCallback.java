/*
 * Logs the diagnosis list response and forwards it unparsed to onDataFromDiagnoseList, with status
 * 1 on failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 获取诊断tab诊断列表的回调 */
class SnsDiagnoseListCallback implements ResultCallback {
	final SnsObserver observer;

	SnsDiagnoseListCallback(SnsObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataFromDiagnoseList(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataFromDiagnoseList(0, result);
	}
}

/*
 * Logs the diagnosis result response and forwards it unparsed to onDtaFromDiagnoseResult, with
 * status 1 on failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 诊断结果的回调*/
class SnsDiagnoseResultCallback implements ResultCallback {
	final SnsObserver observer;

	SnsDiagnoseResultCallback(SnsObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDtaFromDiagnoseResult(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDtaFromDiagnoseResult(0, result);
	}
}

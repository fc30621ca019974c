/*
 * Logs the logistics request outcome and hands it unparsed to onDtaFromLogisticsResult, with
 * status 1 and the error or 0 and the raw result.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

class LogisticsCallback implements ResultCallback {
    final LogisticsObserver observer;

    LogisticsCallback(LogisticsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        Logger.e(e);
        observer.onDtaFromLogisticsResult(1, e);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("result=" + result);
        observer.onDtaFromLogisticsResult(0, result);
    }
}

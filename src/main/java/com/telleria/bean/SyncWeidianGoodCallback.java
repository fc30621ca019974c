/*
 * Handles the goods sync request: a failure dispatches a fail event for "sync_weidian_good", and a
 * success lets ResponseParser.commonParseMap parse and dispatch the response through
 * StoreDetailObserver.getInstance().
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.ResponseParser;

class SyncWeidianGoodCallback implements ResultCallback {
    final StoreDetailObserver observer;

    SyncWeidianGoodCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        observer.dispatchFailEvent("sync_weidian_good");
    }

    @Override
    public void onSuccess(String result) {
        ResponseParser.commonParseMap(result, StoreDetailObserver.getInstance(), "sync_weidian_good");
    }
}

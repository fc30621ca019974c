/*
 * Handles the class list request: a failure dispatches a fail event for "weidian_all_class", and a
 * success has ResponseParser parse the response into WeidianClass items and dispatch them through
 * StoreDetailObserver.getInstance().
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.ResponseParser;

import com.telleria.bean.store.WeidianClass;

class WeidianClassCallback implements ResultCallback {
    final StoreDetailObserver observer;

    WeidianClassCallback(StoreDetailObserver observer){
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        observer.dispatchFailEvent("weidian_all_class");
    }

    @Override
    public void onSuccess(String result) {
        ResponseParser.commonParseArray(result, StoreDetailObserver.getInstance(), "weidian_all_class", WeidianClass.class);
    }
}

/*
 * Handles the sync account request: a failure dispatches a fail event for
 * "get_sync_weidian_account", and a success has JsonResponseParser map the data field to
 * WeidianAccountBean and dispatch it through StoreDetailObserver.getInstance().
 */
package com.telleria.bean;

import com.telleria.bean.store.WeidianAccountBean;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class WeidianAccountCallback implements ResultCallback {

    final StoreDetailObserver observer;

    WeidianAccountCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        observer.dispatchFailEvent("get_sync_weidian_account");
    }

    @Override
    public void onSuccess(String result) {
        JsonResponseParser.commonParseObject(result, StoreDetailObserver.getInstance(), "get_sync_weidian_account",
                "data", WeidianAccountBean.class);
    }
}

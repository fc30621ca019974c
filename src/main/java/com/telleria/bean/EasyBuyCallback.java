/*
 * Handles the easy-buy request. A failure dispatches a fail event for "easy_buy_event". A success
 * has JsonResponseParser map the response's data field to EasyBuyBean and dispatch through
 * StoreDetailObserver.getInstance().
 */
package com.telleria.bean;

import com.telleria.bean.store.EasyBuyBean;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class EasyBuyCallback implements ResultCallback {
    final StoreDetailObserver observer;

    EasyBuyCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        observer.dispatchFailEvent("easy_buy_event");
    }

    @Override
    public void onSuccess(String result) {
        JsonResponseParser.commonParseObject(result, StoreDetailObserver.getInstance(), "easy_buy_event",
                "data", EasyBuyBean.class);
    }
}

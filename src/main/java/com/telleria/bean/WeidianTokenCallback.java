/*
 * Passes the reply to a token sync request to the shared map parser under sync_weidian_token; a
 * failed request becomes that event's failure event, carrying no error text.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.ResponseParser;

/**
 * 微店token的回调: the result map (access_token, expire_in) goes out with sync_weidian_token.
 */
class WeidianTokenCallback implements ResultCallback {
    final StoreDetailObserver observer;

    WeidianTokenCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        observer.dispatchFailEvent(StoreDetailObserver.SYNC_WEIDIAN_TOKEN);
    }

    @Override
    public void onSuccess(String result) {
        ResponseParser.commonParseMap(result, observer, StoreDetailObserver.SYNC_WEIDIAN_TOKEN);
    }
}

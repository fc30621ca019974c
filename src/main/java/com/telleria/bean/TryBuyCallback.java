/*
 * Result handler for a try-buy request: a failed request turns into the observer's failure event
 * for try_buy_event, and a reply is handed whole to the shared JSON parser with the data key and
 * target class.
 */
package com.telleria.bean;

import com.telleria.bean.store.TryBuyBean;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

/**
 * 体验购的回调: the object under "data" goes out as a TryBuyBean with try_buy_event.
 */
class TryBuyCallback implements ResultCallback {
    final StoreDetailObserver observer;

    TryBuyCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        // Only the event name is passed; the error text from the network layer goes no further.
        observer.dispatchFailEvent(StoreDetailObserver.TRY_BUY_EVENT);
    }

    @Override
    public void onSuccess(String result) {
        JsonResponseParser.commonParseObject(result, observer, StoreDetailObserver.TRY_BUY_EVENT,
                "data", TryBuyBean.class);
    }
}

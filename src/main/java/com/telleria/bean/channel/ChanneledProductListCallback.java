/*
 * Hands a product-list response to JsonResponseParser.commonParseArrayWithCallBack, with the goods
 * key and UnderWrittingBean as the element type, under Channeled.getProductListEvent. A failed
 * request goes through dispatchFailEvent.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledProductListCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledProductListCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.getProductListEvent);
    }

    @Override
    public void onSuccess(String s) {
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), Channeled.getProductListEvent, "goods", UnderWrittingBean.class);
    }
}

/*
 * Hands a class-filter response to JsonResponseParser.commonParseArrayWithCallBack, with the goods
 * key and UnderWrittingBean as the element type, under Channeled.channeledClassFilterEvent. A
 * failed request goes through dispatchFailEvent.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledClassFilterCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledClassFilterCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledClassFilterEvent);
    }

    @Override
    public void onSuccess(String s) {
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), Channeled.channeledClassFilterEvent, "goods", UnderWrittingBean.class);
    }
}

package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledClassListCallback implements ResultCallback {
    final Channeled channeled;
    final String event;
    ChanneledClassListCallback(Channeled channeled, String event) {
        this.channeled = channeled;
        this.event = event;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(event);
    }

    @Override
    public void onSuccess(String s) {
        // Reads UnderWrittingBean items from the goods key, as the filter callback does, but
        // dispatches under the event its request names.
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), event, "goods", UnderWrittingBean.class);
    }
}

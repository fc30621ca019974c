package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledClassListCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledClassListCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledClassListEvent);
    }

    @Override
    public void onSuccess(String s) {
        // Reads UnderWrittingBean items from the goods key, as the filter callback does, but
        // dispatches under channeledClassListEvent.
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), Channeled.channeledClassListEvent, "goods", UnderWrittingBean.class);
    }
}

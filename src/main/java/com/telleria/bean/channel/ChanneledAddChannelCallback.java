/*
 * Reports an add-channel request under Channeled.channeledAddChannel. A failed request goes
 * through dispatchFailEvent, and a response that JsonResponseParser.commonParse accepts yields
 * status 0 with an empty message.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledAddChannelCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledAddChannelCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledAddChannel);
    }
    @Override
    public void onSuccess(String s) {
        JSONObject job = JsonResponseParser.commonParse(s, Channeled.getInstance(), Channeled.channeledAddChannel);
        // When commonParse returns null, this callback dispatches nothing itself.
        if (job != null) {
            channeled.dispatchEvent(Channeled.channeledAddChannel, 0, "");
        }
    }
}

/*
 * Fetches Channeled info. After commonParse accepts the body, the data field is parsed into a
 * HashMap of String to Object and sent with status 0 under Channeled.channeledInfoEvent.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

import java.util.HashMap;

class ChanneledInfoCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledInfoCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledInfoEvent);
    }

    @Override
    public void onSuccess(String s) {
        JSONObject job = JsonResponseParser.commonParse(s, Channeled.getInstance(), Channeled.channeledInfoEvent);
        if (job != null) {
            // The TypeReference subclass carries the full generic map type, which fastjson reads
            // from the subclass's generic superclass.
            HashMap<String, Object> tags = JSON.parseObject(job.getString("data"),new ChanneledInfoTypeReference(this));
            channeled.dispatchEvent(Channeled.channeledInfoEvent, 0, tags);
        }
    }
}

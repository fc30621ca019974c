/*
 * Parses a team list from the team key into UnderWrittingTeamBean items through JsonResponseParser
 * under the caller-given event. On request failure it passes that event to dispatchFailEvent.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledTeamListCallback implements ResultCallback {
    final Channeled channeled;
    final String event;
    ChanneledTeamListCallback(Channeled channeled,String event) {
        this.channeled = channeled;
        this.event = event;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(event);
    }

    @Override
    public void onSuccess(String s) {
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), event, "team", UnderWrittingTeamBean.class);
    }
}

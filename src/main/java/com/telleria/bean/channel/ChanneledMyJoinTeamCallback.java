/*
 * Hands a joined-teams response to JsonResponseParser.commonParseArrayWithCallBack, with the join
 * key and UnderWrittingTeamBean as the element type, under Channeled.channeledMyTeamMyJoin. A
 * failed request goes through dispatchFailEvent.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledMyJoinTeamCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledMyJoinTeamCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledMyTeamMyJoin);
    }

    @Override
    public void onSuccess(String s) {
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), Channeled.channeledMyTeamMyJoin, "join"
                , UnderWrittingTeamBean.class);
    }
}

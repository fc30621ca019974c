/*
 * Hands a my-created-teams response to JsonResponseParser.commonParseArrayWithCallBack, with the
 * create key and UnderWrittingTeamBean as the element type, under
 * Channeled.channeledMyTeamMyCreate. A failed request goes through dispatchFailEvent.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledMyCreateTeamCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledMyCreateTeamCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledMyTeamMyCreate);
    }

    @Override
    public void onSuccess(String s) {
        JsonResponseParser.commonParseArrayWithCallBack(s, Channeled.getInstance(), Channeled.channeledMyTeamMyCreate, "create"
                , UnderWrittingTeamBean.class);
    }
}

/*
 * Handles a token request. A non-empty access_token is stored as the app-wide user token and
 * reported as channel_identify_token_event 0. An empty token gives -4 with no message, and a
 * failed request gives -1.
 */
package com.telleria.bean.channel;

import com.telleria.activity.MyApplication;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

class ChannelIdentifyTokenCallback implements ResultCallback {
    final ChannelMainMannager manager;
    ChannelIdentifyTokenCallback(ChannelMainMannager manager){
        this.manager = manager;
    }

    @Override
    public void onFailure(String s) {
        manager.dispatchEvent("channel_identify_token_event", -1);
    }

    @Override
    public void onSuccess(String s) {
        String token = JsonUtils.getStringFromJsonString("access_token", s);
        if (StringUtils.isNoEmpty(token)) {
            // The token is stored before the dispatch, so a listener that starts the next request
            // on the 0 event already reads the new token.
            MyApplication.instance.setUser_token(token);
            manager.dispatchEvent("channel_identify_token_event", 0);
        }else {
            manager.dispatchEvent("channel_identify_token_event",
                    -4);
        }
    }
}

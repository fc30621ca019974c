/*
 * Turns the response of an identify request into channel_identify_event on the manager. A failed
 * request gives -1, a response code of "0" gives 0, and any other code gives -4 with the server's
 * msg text.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class ChannelIdentifyCallback implements ResultCallback {
    final ChannelMainMannager manager;
    ChannelIdentifyCallback(ChannelMainMannager manager){
        this.manager = manager;
    }

    @Override
    public void onFailure(String s) {
        manager.dispatchEvent("channel_identify_event", -1);
    }

    @Override
    public void onSuccess(String s) {
        String code = JsonUtils.getStringFromJsonString("code", s);
        // TextUtils.equals accepts a null code, so a missing code goes to the -4 branch.
        if (TextUtils.equals("0", code)) {
            manager.dispatchEvent("channel_identify_event", 0);
        }else {
            manager.dispatchEvent("channel_identify_event",
                    -4, JsonUtils.getStringFromJsonString("msg", s));
        }
    }
}

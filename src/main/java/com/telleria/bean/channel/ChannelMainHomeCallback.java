/*
 * Handles the home-page response. On code "0" the whole body goes to manager.parseJsonData and
 * channel_main_home_envent 0 follows. Other codes report -4 with msg, and request failures report
 * -1.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class ChannelMainHomeCallback implements ResultCallback {
    final ChannelMainMannager manager;
    ChannelMainHomeCallback(ChannelMainMannager manager){
        this.manager = manager;
    }
    @Override
    public void onFailure(String s) {
        manager.dispatchEvent("channel_main_home_envent", -1);
    }

    @Override
    public void onSuccess(String s) {
        String code = JsonUtils.getStringFromJsonString("code", s);
        if (TextUtils.equals("0", code)) {
            // Parsing runs first so that listeners of the 0 event read the updated manager state.
            manager.parseJsonData(s);
            manager.dispatchEvent("channel_main_home_envent", 0);
        }else {
            manager.dispatchEvent("channel_main_home_envent", -4, JsonUtils.getStringFromJsonString("msg",s));
        }
    }
}

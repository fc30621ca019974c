/*
 * Loads the class list for ChannelMainMannager. On code "0" it parses the class array into
 * manager.clsList as ChanneledClsBean items and reports channel_main_cls_envent 0. Other codes
 * give -4 with msg, and request failures give -1.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class ChannelMainClsCallback implements ResultCallback {
    final ChannelMainMannager manager;
    ChannelMainClsCallback(ChannelMainMannager manager){
        this.manager = manager;
    }
    @Override
    public void onFailure(String s) {
        manager.dispatchEvent("channel_main_cls_envent", -1);
    }

    @Override
    public void onSuccess(String s) {
        String code = JsonUtils.getStringFromJsonString("code", s);
        if (TextUtils.equals("0", code)) {
            String clsStr = JsonUtils.getStringFromJsonString("class", s);
            // The list is assigned before the dispatch so a listener reading clsList on the 0
            // event sees this response. On the error paths the previous list is left in place.
            manager.clsList = JsonUtils.JSON2Array(clsStr, ChanneledClsBean.class);
            manager.dispatchEvent("channel_main_cls_envent", 0);
        } else {
            manager.dispatchEvent("channel_main_cls_envent"
                    , -4, JsonUtils.getStringFromJsonString("msg", s));
        }
    }
}

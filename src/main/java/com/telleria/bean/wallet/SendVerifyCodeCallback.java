/*
 * Reports the result of a pay-password SMS code request under the event name given to
 * WalletHome.sendVerifyCode.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class SendVerifyCodeCallback implements ResultCallback {
    final String eventName;
    final WalletHome home;

    SendVerifyCodeCallback(WalletHome walletHome, String str) {
        this.home = walletHome;
        this.eventName = str;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            // Code 0 sends a fixed sent-successfully text. Other codes forward the server's msg.
            this.home.dispatchEvent(this.eventName, intValue, "验证码发送成功");
            return;
        }
        this.home.dispatchEvent(this.eventName, intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        // A transport failure uses -1 with the raw failure text as the message.
        this.home.dispatchEvent(this.eventName, -1, str);
    }
}

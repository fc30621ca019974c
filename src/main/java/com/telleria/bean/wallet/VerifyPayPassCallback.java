/*
 * Reports the password check from WalletHome.verifyPayPass under a caller-chosen event name. This
 * lets one request answer as, for example, VERIFY_PAY_PASS_EVENT or VERIFY_RESET_PASS_EVENT.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class VerifyPayPassCallback implements ResultCallback {
    final String eventName;
    final WalletHome home;

    VerifyPayPassCallback(WalletHome walletHome, String str) {
        this.home = walletHome;
        this.eventName = str;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            // Code 0 carries a fixed success text. Other codes carry the server's msg.
            this.home.dispatchEvent(this.eventName, intValue, "成功");
            return;
        }
        this.home.dispatchEvent(this.eventName, intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(this.eventName, -1, str);
    }
}

/*
 * Reports a weiyuan exchange result under weiyuan_come_event, the value of WEIYUAN_COMETRUE.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class WeiyuanExchangeCallback implements ResultCallback {
    final WalletHome home;

    WeiyuanExchangeCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject;
        Integer code;
        try {
            parseObject = JSON.parseObject(str);
            // Malformed JSON, a null parse result or a missing code each leave code null.
            code = parseObject == null ? null : parseObject.getInteger("code");
        } catch (JSONException e) {
            parseObject = null;
            code = null;
        }
        if (code == null) {
            // A reply without a usable code is reported like a transport failure: -1, with the raw
            // response text as the message.
            onFailure(str);
            return;
        }
        int intValue = code.intValue();
        if (intValue == 0) {
            this.home.dispatchEvent("weiyuan_come_event", intValue, "成功");
            return;
        }
        // This line is reached only after a successful parse, so parseObject is non-null here.
        this.home.dispatchEvent("weiyuan_come_event", intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent("weiyuan_come_event", -1, str);
    }
}

/*
 * Reports the outcome of WalletHome.setPayPass under set_pay_pass_event, the value of
 * SET_PAY_PASS_EVENT, as a code and a message.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class SetPayPassCallback implements ResultCallback {
    final WalletHome home;

    SetPayPassCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            // Success carries a fixed text. A nonzero code carries the server's msg, which
            // fastjson returns as null when the reply has none.
            this.home.dispatchEvent("set_pay_pass_event", intValue, "成功");
            return;
        }
        this.home.dispatchEvent("set_pay_pass_event", intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent("set_pay_pass_event", -1, str);
    }
}

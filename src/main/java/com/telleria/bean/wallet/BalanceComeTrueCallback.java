/*
 * Reports the result of a balance withdrawal request under blance_cometrue_event, the value of
 * WalletHome.BLANCE_COME_TRUE_EVENT, as a code plus a message.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class BalanceComeTrueCallback implements ResultCallback {
    final WalletHome home;

    BalanceComeTrueCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            // Code 0 sends a fixed success text rather than the server's msg. Any other code
            // forwards msg unchanged.
            this.home.dispatchEvent("blance_cometrue_event", intValue, "提现成功");
            return;
        }
        this.home.dispatchEvent("blance_cometrue_event", intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent("blance_cometrue_event", -1, str);
    }
}

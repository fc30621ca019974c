package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 解绑银行卡的回调: dispatches UNBIND_CARD_EVENT with the server code and a text for the toast. Transport
 * failures use -1.
 */
class UnbindBankCallback implements ResultCallback {
    final WalletHome home;

    UnbindBankCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getIntValue("code");
        String msg = parseObject.getString("msg");
        this.home.dispatchEvent(WalletHome.UNBIND_CARD_EVENT, intValue, intValue == 0 && msg == null ? "解绑成功" : msg);
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(WalletHome.UNBIND_CARD_EVENT, -1, str);
    }
}

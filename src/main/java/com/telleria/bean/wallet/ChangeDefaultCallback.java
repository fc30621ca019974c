package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 更换默认银行卡的回调: dispatches CHANGE_DEFAULT_ACCOUNT with the server code and a text for the toast. Transport
 * failures use -1.
 */
class ChangeDefaultCallback implements ResultCallback {
    final WalletHome home;

    ChangeDefaultCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getIntValue("code");
        String msg = parseObject.getString("msg");
        this.home.dispatchEvent(WalletHome.CHANGE_DEFAULT_ACCOUNT, intValue, intValue == 0 && msg == null ? "设置成功" : msg);
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(WalletHome.CHANGE_DEFAULT_ACCOUNT, -1, str);
    }
}

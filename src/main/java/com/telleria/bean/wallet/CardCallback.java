package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

/**
 * 银行卡操作的回调: dispatches its event with the server code and a text for the toast (okText when
 * code 0 comes without msg). Transport failures use -1.
 */
class CardCallback implements ResultCallback {
    final WalletHome home;
    private final String event, okText;

    CardCallback(WalletHome walletHome, String event, String okText) {
        this.home = walletHome;
        this.event = event;
        this.okText = okText;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getIntValue("code");
        String msg = parseObject.getString("msg");
        this.home.dispatchEvent(event, intValue, intValue == 0 && msg == null ? okText : msg);
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(event, -1, str);
    }
}

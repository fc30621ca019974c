/*
 * Parses a bank-account list reply into SelectBankBean objects and dispatches it under the event
 * name the caller chose. This lets one request serve GET_BANK_LIST and COMETRUE_GET_BANK_LIST in
 * WalletHome. Receivers get an ArrayList on success and a String message otherwise.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.bean.SelectBankBean;
import com.telleria.callback.ResultCallback;
import com.telleria.util.CommonUtils;
import com.telleria.common.AppConfig;
import com.xinyi.wjy.R;

import java.util.ArrayList;

class BankListCallback implements ResultCallback {
    final String eventName;
    final WalletHome home;

    BankListCallback(WalletHome walletHome, String str) {
        this.home = walletHome;
        this.eventName = str;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            String string = parseObject.getString("data");
            // A missing, empty or "[]" data field is reported as code -4 with the data_empty
            // string. Receivers can then tell an empty list apart from a server error code.
            if (CommonUtils.strIsEmpty(string) || string.equals("[]")) {
                this.home.dispatchEvent(this.eventName, -4, AppConfig.appContext.getResources().getString(R.string.data_empty));
                return;
            }
            ArrayList arrayList = (ArrayList) JSON.parseArray(string, SelectBankBean.class);
            this.home.dispatchEvent(this.eventName, intValue, arrayList);
            return;
        }
        this.home.dispatchEvent(this.eventName, intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(this.eventName, -1, str);
    }
}

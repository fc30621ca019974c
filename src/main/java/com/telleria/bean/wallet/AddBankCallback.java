/*
 * Turns the add-bank-account reply into a dispatch under ADD_BANK_EVENT, which is the value of
 * WalletHome.ADD_ACCOUNT_EVENNT. A success carries the new account's id. Other codes go through
 * WalletHome.commonErrorDisptachEvent.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;
import com.xinyi.wjy.R;

class AddBankCallback implements ResultCallback {
    final WalletHome home;

    AddBankCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject parseObject = JSON.parseObject(str);
            int intValue = parseObject.getInteger("code").intValue();
            if (intValue == 0) {
                // Code 0 sends the id read from data. getIntValue gives 0 when id is absent.
                this.home.dispatchEvent("ADD_BANK_EVENT", intValue, parseObject.getJSONObject("data").getIntValue("id"));
                return;
            }
            this.home.commonErrorDisptachEvent(parseObject, "ADD_BANK_EVENT", intValue);
        } catch (JSONException e) {
            // Malformed JSON sends -1 with the app's json_exception_toast string, not the parser's
            // message.
            this.home.dispatchEvent("ADD_BANK_EVENT", -1, AppConfig.appContext.getResources().getString(R.string.json_exception_toast));
        }
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent("ADD_BANK_EVENT", -1, str);
    }
}

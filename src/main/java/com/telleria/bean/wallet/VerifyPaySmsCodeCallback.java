/*
 * Reports the SMS code check from WalletHome.verifyPaySMSCode under verify_pay_sms_code_event, the
 * value of VERIFY_PAY_SMS_CODE_EVENT.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

class VerifyPaySmsCodeCallback implements ResultCallback {
    final WalletHome home;

    VerifyPaySmsCodeCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        JSONObject parseObject = JSON.parseObject(str);
        int intValue = parseObject.getInteger("code").intValue();
        if (intValue == 0) {
            // Code 0 sends a fixed success text and any other code sends msg. A transport failure
            // sends -1 with the failure text.
            this.home.dispatchEvent("verify_pay_sms_code_event", intValue, "成功");
            return;
        }
        this.home.dispatchEvent("verify_pay_sms_code_event", intValue, parseObject.getString("msg"));
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent("verify_pay_sms_code_event", -1, str);
    }
}

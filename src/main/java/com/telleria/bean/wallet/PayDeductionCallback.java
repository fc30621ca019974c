/*
 * Reads the deduction details reply and dispatches it under WalletHome.PAY_DEDUCTIOIN_ENVENT. On
 * success the event carries the code, the fund and weiyuan amounts, and a list of CouponBean.
 * Otherwise it carries the code and a message.
 */
package com.telleria.bean.wallet;

import com.telleria.bean.store.CouponBean;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PayDeductionCallback implements ResultCallback {
    final WalletHome home;

    PayDeductionCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt("code");
            if (optInt == 0) {
                // getString throws when data is absent. The catch then dispatches -1 with the
                // exception text.
                String string = jSONObject.getString("data");
                JSONObject jSONObject2 = new JSONObject(string);
                // optDouble returns NaN for a missing or non-numeric field, so receivers can get
                // NaN here rather than 0.
                double optDouble = jSONObject2.optDouble("fund");
                double optDouble2 = jSONObject2.optDouble("weiyuan");
                List JSON2Array = JsonUtils.JSON2Array(jSONObject2.optString("coupon"), CouponBean.class);
                this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_ENVENT, optInt, optDouble, optDouble2, JSON2Array);
                return;
            }
            this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_ENVENT, optInt, jSONObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_ENVENT, -1, e.getMessage());
        }
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_ENVENT, -1, str);
    }
}

/*
 * Turns the deduction calculation reply into one Bundle dispatched under
 * WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT. Every path puts an int code. Success adds
 * total_price, total_fee and discount as doubles. Server errors, parse errors and transport
 * failures add a msg string instead.
 */
package com.telleria.bean.wallet;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayDeductionValidateCallback implements ResultCallback {
    final WalletHome home;

    PayDeductionValidateCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Bundle bundle = new Bundle();
            int optInt = jSONObject.optInt("code");
            bundle.putInt("code", optInt);
            if (optInt == 0) {
                // optString gives an empty string for a missing data field, and new JSONObject("")
                // then throws, so such a reply arrives as code -1.
                JSONObject jSONObject2 = new JSONObject(jSONObject.optString("data"));
                // Missing amounts come through as NaN, since no default is passed to optDouble.
                double optDouble = jSONObject2.optDouble("total_price");
                double optDouble2 = jSONObject2.optDouble("total_fee");
                double optDouble3 = jSONObject2.optDouble("discount");
                bundle.putDouble("total_price", optDouble);
                bundle.putDouble("total_fee", optDouble2);
                bundle.putDouble("discount", optDouble3);
                this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT, bundle);
                return;
            }
            bundle.putString("msg", jSONObject.optString("msg"));
            this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
            Bundle bundle2 = new Bundle();
            // The fresh bundle drops any code already read, so a parse error reports -1 whatever
            // the reply's code was.
            bundle2.putInt("code", -1);
            bundle2.putString("msg", e.getMessage());
            this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT, bundle2);
        }
    }

    @Override
    public void onFailure(String str) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", -1);
        bundle.putString("msg", str);
        this.home.dispatchEvent(WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT, bundle);
    }
}

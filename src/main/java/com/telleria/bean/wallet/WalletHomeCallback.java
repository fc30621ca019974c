/*
 * Parses the wallet home reply and, on code 0, copies the four figures into the WalletHome fields.
 * It then dispatches a Bundle under wallet_home_event, the value of WALLET_HOME_EVENT. The bundle
 * holds only code, plus msg when the reply is not a success. Receivers read the figures through
 * WalletHome's getters.
 */
package com.telleria.bean.wallet;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class WalletHomeCallback implements ResultCallback {
    final WalletHome home;

    WalletHomeCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        Logger.error("result=" + str);
        Bundle bundle = new Bundle();
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt("code");
            bundle.putInt("code", optInt);
            if (optInt == 0) {
                // In this branch only this parse can throw, and it runs before any field is
                // assigned, so a bad data field leaves the previous figures in place.
                JSONObject jSONObject2 = new JSONObject(jSONObject.optString("data"));
                // A missing money, weiyuan or jiezi falls back to 0, and a missing near_income
                // becomes an empty string.
                this.home.money = jSONObject2.optDouble("money", 0.0d);
                this.home.near_income = jSONObject2.optString("near_income");
                this.home.weiyuan = jSONObject2.optDouble("weiyuan", 0.0d);
                this.home.jiezi = jSONObject2.optLong("jiezi", 0);
            } else {
                bundle.putString("msg", jSONObject.optString("msg"));
            }
        } catch (JSONException e) {
            // A parse error still dispatches. The bundle then carries code -1 and a message, as in
            // onFailure.
            e.printStackTrace();
            bundle.putInt("code", -1);
            bundle.putString("msg", e.getMessage());
        }
        this.home.dispatchEvent("wallet_home_event", bundle);
    }

    @Override
    public void onFailure(String str) {
        Logger.error("error=" + str);
        Bundle bundle = new Bundle();
        bundle.putInt("code", -1);
        bundle.putString("msg", str);
        this.home.dispatchEvent("wallet_home_event", bundle);
    }
}

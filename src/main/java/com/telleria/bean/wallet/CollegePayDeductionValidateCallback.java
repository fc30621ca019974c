/*
 * Reports the outcome of WalletHome.collegePayDeductionValitate under
 * COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT, reading the reply with org.json.
 */
package com.telleria.bean.wallet;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollegePayDeductionValidateCallback implements ResultCallback {
    final WalletHome home;

    CollegePayDeductionValidateCallback(WalletHome walletHome) {
        this.home = walletHome;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optInt yields 0 when code is missing or not a number, so such a reply takes the
            // success branch.
            int optInt = jSONObject.optInt("code");
            if (optInt == 0) {
                // Success dispatches only the code, with no message argument. The other branches
                // add a String.
                this.home.dispatchEvent(WalletHome.COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT, optInt);
            } else {
                this.home.dispatchEvent(WalletHome.COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT, optInt, jSONObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.home.dispatchEvent(WalletHome.COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT, -1, e.getMessage());
        }
    }

    @Override
    public void onFailure(String str) {
        this.home.dispatchEvent(WalletHome.COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT, -1, str);
    }
}

/*
 * Packs a wallet history reply into a Bundle and dispatches it on WalletDetail under the event for
 * the requested type: 0 balance, 1 weiyuan, 2 jiezi. The bundle holds an int code plus either the
 * raw data JSON text or a msg. Receivers parse data themselves.
 */
package com.telleria.bean.wallet;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class WalletDetailCallback implements ResultCallback {
    final WalletDetail detail;
    /**
     * Chooses the event and is the type argument passed to WalletDetail.walletBalanceDetail.
     */
    final int detailType;

    WalletDetailCallback(WalletDetail detail, int i) {
        this.detail = detail;
        this.detailType = i;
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
                // data is stored as JSON text, not parsed. If it is absent, getString throws and
                // the catch replaces the code with -1, so {"code":0} dispatches code -1.
                bundle.putString("data", jSONObject.getString("data"));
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
        switch (this.detailType) {
            case 0:
                this.detail.dispatchEvent(WalletDetail.WALLET_BALANCE_EVENT, bundle);
                return;
            case 1:
                this.detail.dispatchEvent(WalletDetail.WALLET_WEIYUAN_EVENT, bundle);
                return;
            case 2:
                this.detail.dispatchEvent(WalletDetail.WALLET_JIEZI_EVENT, bundle);
                return;
            default:
                // Types other than 0, 1 and 2 dispatch no event.
                return;
        }
    }

    @Override
    public void onFailure(String str) {
        // Builds the same code and msg bundle shape as a parse error, so receivers handle both
        // alike.
        Logger.error("error=" + str);
        Bundle bundle = new Bundle();
        bundle.putInt("code", -1);
        bundle.putString("msg", str);
        switch (this.detailType) {
            case 0:
                this.detail.dispatchEvent(WalletDetail.WALLET_BALANCE_EVENT, bundle);
                return;
            case 1:
                this.detail.dispatchEvent(WalletDetail.WALLET_WEIYUAN_EVENT, bundle);
                return;
            case 2:
                this.detail.dispatchEvent(WalletDetail.WALLET_JIEZI_EVENT, bundle);
                return;
            default:
                return;
        }
    }
}

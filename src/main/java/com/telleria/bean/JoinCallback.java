/*
 * Copies code and msg from the join request response into a Bundle and dispatches it to the store
 * detail observer as "ask_for_join_event"; a transport failure sends code 1 with the error.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class JoinCallback implements ResultCallback {
    final StoreDetailObserver observer;

    JoinCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        Logger.e(e);

        Bundle data = new Bundle();
        data.putInt("code", 1);
        data.putString("msg", e);
        observer.dispatchEvent("ask_for_join_event", data);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("result=" + result);

        Bundle data = new Bundle();
        try {
            JSONObject obj = new JSONObject(result);
            // optInt and optString give 0 and an empty string for missing keys, so a response
            // without code reads as code 0.
            data.putInt("code", obj.optInt("code"));
            data.putString("msg", obj.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        observer.dispatchEvent("ask_for_join_event", data);
    }
}

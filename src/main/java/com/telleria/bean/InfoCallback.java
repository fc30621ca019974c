/*
 * Wraps the info request outcome in a Bundle and dispatches it to the store detail observer as
 * "ask_for_info_event". Failures send code 1 with the message.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class InfoCallback implements ResultCallback {
    final StoreDetailObserver observer;

    InfoCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        Logger.e(e);

        Bundle data = new Bundle();
        data.putInt("code", 1);
        data.putString("msg", e);
        observer.dispatchEvent("ask_for_info_event", data);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("result=" + result);

        Bundle data = new Bundle();
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            data.putInt("code", code);

            // On code 0 the data field is forwarded as raw text for the listener to parse;
            // otherwise only msg is added.
            if (code != 0) {
                data.putString("msg", obj.optString("msg"));
            } else {
                data.putString("data", obj.optString("data"));
            }
        } catch (JSONException e) {
            // A response that is not JSON leaves the Bundle empty, yet the event is still
            // dispatched.
            e.printStackTrace();
        }

        observer.dispatchEvent("ask_for_info_event", data);
    }
}

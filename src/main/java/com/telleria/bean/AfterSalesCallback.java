/*
 * Turns the after-sales query response into a Bundle and dispatches it as "ask_for_after_event" to
 * the store detail observer at the end of both paths. A transport failure or a parse error yields
 * code 1 with a message. A non-zero server code yields that code and the server msg. Code 0 yields
 * cancel and return flags, their words, and the return days.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AfterSalesCallback implements ResultCallback {
    final StoreDetailObserver observer;

    AfterSalesCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        Logger.e(e);

        Bundle data = new Bundle();
        data.putInt("code", 1);
        data.putString("msg", e);
        observer.dispatchEvent("ask_for_after_event", data);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("result=" + result);

        Bundle data = new Bundle();
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            data.putInt("code", code);

            if (code != 0) {
                data.putString("msg", obj.optString("msg"));
            } else {
                // The data, cancel and return fields each arrive as JSON text inside the response,
                // so each is parsed again; a missing field gives an empty string, which makes the
                // parse throw.
                JSONObject t = new JSONObject(obj.optString("data"));
                String cancel = t.optString("cancel");
                String ret = t.optString("return");

                JSONObject cancelJson = new JSONObject(cancel);
                // An "is" of 1 maps to true; 0, a missing key or any other number maps to false.
                data.putBoolean("cancel_is", cancelJson.optInt("is") == 1);
                data.putString("cancel_words", cancelJson.optString("words"));

                JSONObject returnJson = new JSONObject(ret);
                data.putBoolean("return_is", returnJson.optInt("is") == 1);
                data.putString("return_words", returnJson.optString("words"));
                data.putInt("days", returnJson.optInt("days"));
            }
        } catch (JSONException e) {
            // After a parse error, the event still goes out, marked as a failure.
            e.printStackTrace();
            // This overwrites a code already copied from the server, so a response with code 0 but
            // malformed data is sent as code 1.
            data.putInt("code", 1);
            data.putString("msg", e.getMessage());
        }

        observer.dispatchEvent("ask_for_after_event", data);
    }
}

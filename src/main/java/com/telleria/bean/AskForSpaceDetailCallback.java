/*
 * Converts the space detail response into a Bundle and dispatches it to the store detail observer
 * as "ask_for_space_detail_event". The Bundle holds a code plus the images, description, name and
 * packing list strings. A transport failure sends code 1 with the message.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AskForSpaceDetailCallback implements ResultCallback {
    final StoreDetailObserver observer;

    AskForSpaceDetailCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
        Logger.e(e);

        Bundle data = new Bundle();
        data.putInt("code", 1);
        data.putString("msg", e);
        observer.dispatchEvent("ask_for_space_detail_event", data);
    }

    @Override
    public void onSuccess(String result) {
        Logger.e("result=" + result);

        Bundle data = new Bundle();
        try {
            JSONObject obj = new JSONObject(result);
            // The server code is stored first, and the detail strings are copied whatever that
            // code is; if data is absent or not an object, the parse throws and the catch replaces
            // the code with 1.
            data.putInt("code", obj.optInt("code"));
            JSONObject t = new JSONObject(obj.optString("data"));
            data.putString("images", t.optString("images"));
            data.putString("description", t.optString("description"));
            data.putString("name", t.optString("name"));
            data.putString("packing_list", t.optString("packing_list"));
        } catch (JSONException e) {
            e.printStackTrace();
            // No msg entry is put here, unlike in onFailure, so listeners get code 1 without a
            // message.
            data.putInt("code", 1);
        }

        observer.dispatchEvent("ask_for_space_detail_event", data);
    }
}

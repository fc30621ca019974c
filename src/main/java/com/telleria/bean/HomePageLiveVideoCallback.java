/*
 * Turns the live video request result into a Bundle and dispatches it as "ask_for_live_video" to
 * the home page observer. The Bundle carries the play url on status 0, or the status and server
 * message otherwise. A transport failure sends code -1.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** 去看直播的回调*/
class HomePageLiveVideoCallback implements ResultCallback {
	final HomePageObserver observer;

	HomePageLiveVideoCallback(HomePageObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e("error=" + e);
        Bundle data = new Bundle();
        data.putInt("code", -1);
        data.putString("msg", e);
        observer.dispatchEvent("ask_for_live_video", data);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
        Bundle data = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            // This response uses status and info rather than code and msg; status is copied into
            // the code key.
            int status = json.getInt("status");
            if (status == 0) {
                String info = json.getString("data");
                // data is itself JSON text holding the url, so it is parsed a second time.
                String url = new JSONObject(info).getString("url");
                data.putInt("code", status);
                data.putString("url", url);
           } else {
                String msg = json.getString("info");
                data.putInt("code", status);
                data.putString("msg", msg);
            }
        } catch (JSONException e) {
            // A parse error is only printed, and because code is put only after the url or info is
            // read, the event below may go out with an empty Bundle.
            e.printStackTrace();
        }

        observer.dispatchEvent("ask_for_live_video", data);
	}

}

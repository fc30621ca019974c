/*
 * Sends the user registration and the push-token saves and deletes as POSTs through one shared
 * Volley RequestQueue. File downloads go to FileAsyncTask instead. initUserInfo turns the reply
 * into a login state in SDKPreference before the caller's CallBack hears of it. The token calls
 * ignore their outcome.
 */
package com.cyvelix.internet;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyvelix.api.CallBack;
import com.cyvelix.api.DataLoadListener;
import com.cyvelix.utils.SDKPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户初始化、推送令牌与附件下载
 */
public class NetCloud {

	/**
	 * Registers the stored user with the help desk. The outcome is kept in SDKPreference, which the
	 * SDK screens check before they open.
	 */
	public static void initUserInfo(final Context context, final CallBack callBack, String email, String appId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("email", email);
		map.put("appid", appId);
		post(context, NewSDKInterface.initUser(context), map, new HttpRequestCallBack() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// A reply that parses but holds "error" goes to this callback's own onFailure,
					// so it is stored as a failed login. If "message" is absent, optString gives
					// "", which becomes the default network text.
					if (object.has("error")) {
						onFailure(object.optString("message"));
						return;
					}
					// The state is saved before the CallBack runs, so a callback that checks
					// SDKPreference.isLoginSuccess already sees true.
					SDKPreference.saveLoginState(context, true, "");
					if (callBack != null) {
						callBack.onSuccess(result);
					}
				} catch (JSONException e) {
					// A body that cannot be parsed also takes the failure path, so the login is
					// stored as failed.
					onFailure("用户信息解析失败");
				}
			}

			@Override
			public void onFailure(String error) {
				// A null or empty error is replaced by the network message, so failure_info is
				// never left blank here.
				String info = error == null || error.length() == 0 ? "客服系统连接失败，请检查网络" : error;
				SDKPreference.saveLoginState(context, false, info);
				if (callBack != null) {
					callBack.onFailure(info);
				}
			}
		});
	}

	public static void savePushToken(Context context, String token) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		// The null callback is swapped for a no-op inside post.
		post(context, NewSDKInterface.savePushToken(context), map, null);
	}

	public static void deletePushToken(Context context, String token) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		post(context, NewSDKInterface.deletePushToken(context), map, null);
	}

	/**
	 * Downloads url into GlobalVariable.SAVE + name.
	 */
	public static void sendGetFileRequest(Context context, String url, String name, DataLoadListener listener) {
		new FileAsyncTask(context, listener).execute(url, name);
	}

	/**
	 * Created on first use under the class lock, from the application context, so it outlives the
	 * caller's Activity.
	 */
	private static RequestQueue requestQueue;

	private static void post(Context context, String url, Map<String, String> map, HttpRequestCallBack callBack) {
		synchronized (NetCloud.class) {
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
		}
		// A no-op stands in for a null callback, so the request layer always gets a non-null
		// listener.
		HttpRequest.getInstance().sendPostRequest(context, url, map, requestQueue, callBack != null ? callBack : new HttpRequestCallBack() {
			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onFailure(String error) {
			}
		});
	}
}

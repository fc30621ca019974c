/*
 * Static POST and GET shortcuts that can add the stored user token to the caller's map and then
 * hand the map to HttpSender with the application-wide context.
 */
package com.telleria.api;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;

import java.util.HashMap;

public class CommonRequestHelper {

	public static void commonRquest(HashMap<String, Object> param, boolean token,
			String url, final ResultCallback listener) {
		// The caller's map is changed in place, and a null map throws here when token is true.
		// With token false, a null or empty map is sent without parameters.
		if (token) {
			param.put("access_token", MyApplication.instance.getUser_token());
		}
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, url,
				param, listener);
	}

	public static void commonRquestGet(HashMap<String, Object> param,boolean token,
									String url, final ResultCallback listener) {
		if (token) {
			param.put("access_token", MyApplication.instance.getUser_token());
		}
		HttpSender.send(AppConfig.appContext, HttpMethod.GET, url,
				param, listener);
	}
}

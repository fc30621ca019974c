package com.cyvelix.internet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvelix.init.UserInfo;
import com.cyvelix.utils.SDKPreference;

import java.util.Map;
import java.util.TreeMap;

public class HttpRequestParams {
	
	/**
	 * Builds a query string from the stored user, each value URL-encoded. Empty fields are left out and version=2 is
	 * always present. For example, appid "a1" and email "u@x" with no token or name give
	 * "appid=a1&email=u%40x&version=2".
	 */
	public static String getCommunalParams(Context context) {
		StringBuilder sb = new StringBuilder();
		UserInfo userInfo = SDKPreference.getUserInfo(context);
		if (!TextUtils.isEmpty(userInfo.getAppId())) {
			sb.append("appid=").append(Uri.encode(userInfo.getAppId()));
		}
		if (!TextUtils.isEmpty(userInfo.getEmail())) {
			sb.append("&email=").append(Uri.encode(userInfo.getEmail()));
		}
		if (!TextUtils.isEmpty(userInfo.getDeviceToken())) {
			sb.append("&device_token=").append(Uri.encode(userInfo.getDeviceToken()));
		}
		sb.append("&version=2");
		if (!TextUtils.isEmpty(userInfo.getName())) {
			sb.append("&name=").append(Uri.encode(userInfo.getName()));
		}
		return sb.toString();
	}

	public static Map<String, String> getPostParams(Context context) {
		UserInfo userInfo = SDKPreference.getUserInfo(context);
		// TreeMap keeps keys sorted, so iteration order is appid, device_token, email, name,
		// version, whatever the insertion order.
		Map<String, String> map = new TreeMap<>();
		if (!TextUtils.isEmpty(userInfo.getAppId())) {
			map.put("appid", userInfo.getAppId());
		}
		if (!TextUtils.isEmpty(userInfo.getEmail())) {
			map.put("email", userInfo.getEmail());
		}
		if (!TextUtils.isEmpty(userInfo.getDeviceToken())) {
			map.put("device_token", userInfo.getDeviceToken());
		}
		if (!TextUtils.isEmpty(userInfo.getName())) {
			map.put("name", userInfo.getName());
		}
		map.put("version", "2");
		return map;
	}

}

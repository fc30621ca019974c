/*
 * Static wrapper around the Tencent QQ SDK that holds one shared Tencent instance. qqLogin creates
 * the instance if needed and starts login with the caller's listener. getUserInfo then takes the
 * login JSON, sets openid and token on the instance, and requests the profile, which
 * QqUserInfoListener turns into an app login. share and shareToQzone send the config's title,
 * description, url and image with the application name; they use the shared instance, so a login
 * method must have run first.
 */
package com.telleria.social;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.telleria.common.JsonUtils;
import com.telleria.util.ValueUtils;

import java.util.ArrayList;

public class QqLoginHelper {

	/**
	 * Null until login runs; isLoggedIn checks only that the instance exists, not that the user
	 * authorized.
	 */
	private static Tencent tencent = null;

	/**
	 * Does nothing while no instance exists. The openid, access_token and expires_in values are
	 * read from the given JSON string.
	 */
	public static void getUserInfo(Activity activity, String json) {
		if (tencent != null) {
			String openId = JsonUtils.getStringFromJsonString("openid", json);
			String access_token = JsonUtils.getStringFromJsonString(
					"access_token", json);
			String expires_in = JsonUtils.getStringFromJsonString("expires_in",
					json);

			tencent.setOpenId(openId);
			tencent.setAccessToken(access_token, expires_in);
			UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
			userInfo.getUserInfo(new QqUserInfoListener(openId, activity));
		}
	}

	public static boolean isLoggedIn() {
		return tencent != null;
	}

	/**
	 * Replaces any existing instance with a new one.
	 */
	public static void login(Activity activity) {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				activity.getApplicationContext());
	}

	public static void qqLogin(Activity activity,
			final IUiListener listener) {
		if (!isLoggedIn()) {
			login(activity);
		}
		tencent.login(activity, "all", listener);
	}

	public static void share(Activity activity, SocialConfig config) {
		final Bundle params = new Bundle();
		// Both share methods pass req_type 1.
		params.putInt("req_type", 1);
		params.putString("title", config.getTitle());
		params.putString("summary", config.getDescription());
		params.putString("targetUrl", config.getUrl());
		params.putString("imageUrl", config.getImage());
		params.putString("appName",
				ValueUtils.getApplicationName(activity));
		tencent.shareToQQ(activity, params, new QqShareCallback());
	}

	public static void shareToQzone(Activity activity, SocialConfig config) {
		final Bundle params = new Bundle();
		// Qzone takes the image as a list of URLs, while the QQ share passes a single string.
		final ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(config.getImage());
		params.putInt("req_type", 1);
		params.putString("title", config.getTitle());
		params.putString("summary",
				config.getDescription());
		params.putString("targetUrl", config.getUrl());
		params.putStringArrayList("imageUrl", imageUrls);
		params.putString("appName",
				ValueUtils.getApplicationName(activity));
		tencent.shareToQzone(activity, params, new QzoneShareCallback());
	}

}

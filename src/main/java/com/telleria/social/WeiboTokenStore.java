package com.telleria.social;

import android.content.Context;
import android.os.Bundle;

import com.telleria.util.PrefsUtils;

/**
 * Keeps the Weibo token in the app prefs so a later login can reuse it while it is valid.
 */
class WeiboTokenStore {

	static void writeAccessToken(Context context, com.sina.weibo.sdk.auth.Oauth2AccessToken token) {
		PrefsUtils.put(context, "weibo_token", token.getToken());
		PrefsUtils.put(context, "weibo_uid", token.getUid());
		PrefsUtils.put(context, "weibo_expires_time", token.getExpiresTime());
	}

	/** null when no token was stored */
	static com.sina.weibo.sdk.auth.Oauth2AccessToken readAccessToken(Context context) {
		String token = (String) PrefsUtils.get(context, "weibo_token", "");
		if (token.length() == 0) {
			return null;
		}
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("uid", (String) PrefsUtils.get(context, "weibo_uid", ""));
		long left = (Long) PrefsUtils.get(context, "weibo_expires_time", 0L) - System.currentTimeMillis();
		values.putString("expires_in", String.valueOf(left / 1000));
		return com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
	}
}

/*
 * Reads a new access_token from the top level of the reply and stores it on the application.
 */
package com.telleria.activity.channel;

import com.telleria.activity.MyApplication;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

/** 新的 access_token 在回复的顶层，保存后沿用 */
class RefreshTokenCallback implements ResultCallback {
	final ChannelActivity activity;

	RefreshTokenCallback(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		String token = JsonUtils.getStringFromJsonString("access_token", result);
		// A missing or empty token keeps the stored one.
		if (StringUtils.isNoEmpty(token)) {
			MyApplication.instance.setUser_token(token);
		}
	}

	/**
	 * A failure leaves the current token in place.
	 */
	@Override
	public void onFailure(String error) {
	}
}

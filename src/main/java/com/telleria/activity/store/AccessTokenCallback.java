package com.telleria.activity.store;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * Token reply of the authorization: on success access_token and refresh_token are saved and the
 * screen returns RESULT_OK; the caller reads the saved token.
 */
class AccessTokenCallback implements ResultCallback {
	final StoreVAccreditAcitivty activity;

	AccessTokenCallback(StoreVAccreditAcitivty activity) {
		this.activity = activity;
	}

	/**
	 * Saves the tokens of a 微店 reply {status:{status_code}, result:{access_token, refresh_token}}.
	 * Returns the access token, or null when the reply is not a success.
	 */
	static String saveToken(Context context, String result) {
		try {
			JSONObject reply = JSON.parseObject(result);
			if (reply.getJSONObject("status").getIntValue("status_code") != 0) return null;
			JSONObject token = reply.getJSONObject("result");
			String accessToken = token.getString("access_token");
			if (accessToken == null || accessToken.length() == 0) return null;
			PrefsUtils.put(context, "access_token", accessToken);
			if (token.getString("refresh_token") != null) {
				PrefsUtils.put(context, "refresh_token", token.getString("refresh_token"));
			}
			return accessToken;
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if (saveToken(activity, result) != null) {
			activity.setResult(Activity.RESULT_OK);
		} else {
			ToastUtils.showShort(activity, "授权失败");
		}
		activity.finish();
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, "授权失败");
		activity.finish();
	}
}

/*
 * Receives the result of the profile request started by QqLoginHelper.getUserInfo. On success it
 * reads the nickname and the figureurl_qq_2 avatar from the response, pairs them with the openId
 * fixed at construction, and logs in through User as a "qq" third-party account. On error it shows
 * the SDK's message in a long toast; cancel does nothing.
 */
package com.telleria.social;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.telleria.bean.TrilaterAccount;
import com.telleria.bean.User;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;

final class QqUserInfoListener implements IUiListener {

	final String openId;
	final Activity activity;

	QqUserInfoListener(String openId, Activity activity) {
		this.openId = openId;
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {
		Logger.error("QQ_userInfo = " + response);
		// A null response skips the login entirely.
		if (response != null) {
			String info = response.toString();
			String nickname = JsonUtils.getStringFromJsonString("nickname",
					info);
			String iconUrl = JsonUtils.getStringFromJsonString(
					"figureurl_qq_2", info);
			TrilaterAccount qq = new TrilaterAccount(openId, "qq", iconUrl,
					nickname);
			User.newItence().loginTrilater(qq);
		}
	}

	@Override
	public void onError(UiError e) {
		ToastUtils.showLong(activity, e.errorMessage);
	}
}

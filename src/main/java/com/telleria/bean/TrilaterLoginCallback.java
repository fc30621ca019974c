/*
 * On success, saves the third-party account and login type to preferences, then calls
 * onLoginChanged with 0; a failed request passes 1.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;
import com.telleria.util.PrefsUtils;

// 第三方登陆接口回调
class TrilaterLoginCallback implements ResultCallback {

	final User user;
	
	TrilaterLoginCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onLoginChanged(1, result);
	}

	@Override
	public void onSuccess(String result) {
		// Stored before the callback, so the values are in place when onLoginChanged runs.
		PrefsUtils.put(AppConfig.appContext, "account3rd", user.mTrilaterAccount.getAccount3rd());
		PrefsUtils.put(AppConfig.appContext, "login_type", user.mTrilaterAccount.getLogin_type());
		user.onLoginChanged(0, result);
	}

}

/*
 * Feeds the login reply to User.onLoginChanged with status 1 on failure or 0 on success, and logs
 * successful bodies at error level first.
 */
package com.telleria.bean;

import com.lidroid.xutils.util.LogUtils;
import com.telleria.callback.ResultCallback;

class LoginLogCallback implements ResultCallback {

	final User user;
	
	LoginLogCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onLoginChanged(1, result);
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.e(result);
		user.onLoginChanged(0, result);
		
	}

}

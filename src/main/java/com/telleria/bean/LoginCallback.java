/*
 * Maps the login reply onto User.onLoginChanged, with status 1 when the request fails and 0 when
 * it returns, plus the raw text.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class LoginCallback implements ResultCallback {

	final User user;
	
	LoginCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onLoginChanged(1, result);
	}

	@Override
	public void onSuccess(String result) {
		user.onLoginChanged(0, result);
	}

}

/*
 * Hands the reply to User.onLoginChanged with the raw text, using 1 when the request fails and 0
 * when it returns.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class ThirdLoginCallback implements ResultCallback {

	
	final User user;
	
	ThirdLoginCallback(User user) {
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

/*
 * Forwards the reply to User.onLoginChanged, with 1 for a failed request and 0 for a returned one.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class LoginStateCallback implements ResultCallback {

	final User user;
	
	LoginStateCallback(User user) {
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

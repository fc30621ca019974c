/*
 * Passes the password-recovery reply to the User with the raw text, using status 1 for a failed
 * request and 0 otherwise.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class FindPasswordCallback implements ResultCallback {

	final User user;
	
	FindPasswordCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onFindPasswordChanged(1, result);
	}

	@Override
	public void onSuccess(String result) {
		user.onFindPasswordChanged(0, result);
	}

}

/*
 * Forwards the raw reply to User.onGetCodeChanged, with status 1 when the request fails and 0 when
 * it succeeds.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class GetCodeCallback implements ResultCallback {

	
	final User user;
	
	GetCodeCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onGetCodeChanged(1, result);
	}

	@Override
	public void onSuccess(String result) {
		user.onGetCodeChanged(0, result);
	}

}

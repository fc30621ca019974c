/*
 * Routes the reply the same way as GetCodeCallback: onGetCodeChanged gets status 1 on request
 * failure, 0 on success, and the raw reply.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class GetCodeStateCallback implements ResultCallback {

	final User user;
	
	GetCodeStateCallback(User user) {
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

/*
 * Passes the reply to User.onUpdateHeadResult, with status 1 for a failed request and 0 for a
 * returned one, and logs success bodies.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

class HeadUpdateCallback implements ResultCallback {

	
	final User user;
	
	HeadUpdateCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.onUpdateHeadResult(1, result);
	}

	@Override
	public void onSuccess(String result) {
		Logger.error("heading = " + result);
		user.onUpdateHeadResult(0, result);
	}

}

/*
 * Records an ID upload's outcome: failure sets upload state 3, while success sets upload state 2
 * and realNameAuthState 1.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

class RealNameAuthCallback implements ResultCallback {

	
	final User user;
	
	RealNameAuthCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		user.setUploadIdBitmapState(3);
	}

	@Override
	public void onSuccess(String result) {
		user.realNameAuthState = 1;
		user.setUploadIdBitmapState(2);
	}

}

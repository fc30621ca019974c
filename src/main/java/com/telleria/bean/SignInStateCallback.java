/*
 * Refreshes the User's sign-in totals from the server and sends signin_state_fetched with 0 and
 * the new values. When the request or the parsing fails, it sends -3 with the cached values
 * instead.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignInStateCallback implements ResultCallback {

	final User user;
	
	SignInStateCallback(User theUser) {
		user = theUser;
	}

	@Override
	public void onFailure(String error) {
		user.dispatchEvent("signin_state_fetched", -3, user.isSignIn, user.totalSignInDays, user.jieziCount);
	}

	@Override
	public void onSuccess(String result) {
		
		try {
			JSONObject json = new JSONObject(result);
			json.getInt("code");
			user.totalSignInDays = json.getInt("time");
			user.jieziCount = json.getInt("current_point");
			// Any nonzero isSign counts as signed in.
			user.isSignIn = json.getInt("isSign") != 0 ;
			user.dispatchEvent("signin_state_fetched", 0, user.isSignIn, user.totalSignInDays, user.jieziCount);
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure(e.toString());
		}
		
	}

}

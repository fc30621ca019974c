/*
 * Applies a sign-in reply to the User, then sends signin_state_changed with the code, the sign-in
 * totals and the points gained.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback implements ResultCallback {

	final User user;
	
	SignInCallback(User theUser) {
		super();
		this.user = theUser;
	}

	@Override
	public void onFailure(String error) {
		user.dispatchEvent("signin_state_changed", -3, user.isSignIn, user.totalSignInDays, 0, 0, 0);
	}

	@Override
	public void onSuccess(String result) {
		int code = 0;
		// Kept from before the update so the event carries the gain: 120 before and 130 after
		// sends 10.
		int prevJieziCount = user.getJieziCount();
		int fromTheDay = 0;
		int fromThePoint = 0;
		try {
			JSONObject json = new JSONObject(result);
			code = json.getInt("code");
			// Code 300007 also carries data and is applied the same way as 0.
			if (code == 0 || code == 300007) {
				JSONObject data = json.getJSONObject("data");
				
				int total = data.getInt("total");
				
				String gradeLevel = data.getString("grade");
				// The first two characters are dropped and the rest is parsed as the level number.
				gradeLevel = gradeLevel.substring(2);
				int level = Integer.parseInt(gradeLevel);
				
				int currentPoint = data.getInt("current_point");
				fromTheDay = data.getInt("fromTheDay");
				fromThePoint = data.getInt("fromThePoint");
				user.isSignIn = true;
				user.totalSignInDays = total;
				user.setLevel(level);
				user.setJieziCount(currentPoint);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure(e.getMessage());
			// Returns so that the failure event is not followed by a second dispatch.
			return;
		}
		user.dispatchEvent("signin_state_changed", code, user.isSignIn, user.totalSignInDays, user.getJieziCount() - prevJieziCount, fromTheDay, fromThePoint);
	}

}

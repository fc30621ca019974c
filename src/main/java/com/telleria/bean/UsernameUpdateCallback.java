package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UsernameUpdateCallback implements ResultCallback {
	
	final User user;
	final String username;
	
	UsernameUpdateCallback(User user, String username) {
		this.user = user;
		this.username = username;
	}

	@Override
	public void onFailure(String error) {
		user.dispatchEvent("update_username_state_changed", -3);
	}

	@Override
	public void onSuccess(String result) {
		Logger.info(result);
		// A body that is not valid JSON, or lacks the code, is sent as the failure code -3 and
		// the name is not set.
		int code = 0;
		try {
			JSONObject jObject = new JSONObject(result);
			code = jObject.getInt("code");
			
			// The name is saved only for code 0.
			if (code == 0) {
				user.setUsername(username);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			code = -3;
		}

		user.dispatchEvent("update_username_state_changed", code);
	}

}

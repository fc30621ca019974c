/*
 * Updates the User's points, weiyuan count and level from the reply. Whenever a reply arrives, it
 * sends user_state_fetched with a Bundle holding the code and, on code 0, those values.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserStateCallback implements ResultCallback {

	final User user;
	
	UserStateCallback(User theUser) {
		user = theUser;
	}

	/**
	 * A failed request sends no event.
	 */
	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onSuccess(String result) {
		
		Bundle state = new Bundle();
		// An unparsable body sends the Bundle with no code key.
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			state.putInt("code", code);
			if (code == 0) {
				int jieziCount = json.getInt("jiezi_count");
				int weiyuanCount = json.getInt("weiyuan_count");
				int level = json.getInt("level");
				user.jieziCount = jieziCount;
				user.weiyuanCount = weiyuanCount;
				user.level = level;
				state.putInt("jiezi_count", jieziCount);
				state.putInt("weiyuan_count", weiyuanCount);
				state.putInt("level", level);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		user.dispatchEvent("user_state_fetched", state);
	}

}

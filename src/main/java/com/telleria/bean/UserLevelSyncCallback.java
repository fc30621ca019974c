/*
 * Copies points, weiyuan and level from the reply onto the User, then sends
 * sync_user_level_state_changed with them and the mapped real-name state. Nonzero codes send only
 * the code, and request failures send -3.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserLevelSyncCallback implements ResultCallback {

	final User user;

	UserLevelSyncCallback(User theUser) {
		this.user = theUser;
	}

	@Override
	public void onFailure(String error) {
		user.dispatchEvent("sync_user_level_state_changed", -3);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				JSONObject data = json.getJSONObject("data");
				user.jieziCount = data.getInt("point");
				user.weiyuanCount = data.getInt("weiyuan");
				user.level = data.getInt("level");
				
				// Maps the server's status to realNameAuthState: 0 to 1, 1 to 2, 2 to 3 and 3 to
				// 0; any other value leaves it unchanged.
				switch (data.getInt("authentication_status")) {
				case 0:
					user.realNameAuthState = 1;
					break;
				case 1:
					user.realNameAuthState = 2;
					break;
				case 2:
					user.realNameAuthState = 3;
					break;
				case 3:
					user.realNameAuthState = 0;
					break;
				}
				user.dispatchEvent("sync_user_level_state_changed", code, user.jieziCount, user.weiyuanCount, user.level, user.realNameAuthState);
			} else {
				user.dispatchEvent("sync_user_level_state_changed", code);
			}
		} catch (JSONException e) {
			// A bad body sends no event.
			e.printStackTrace();
		}
	}

}

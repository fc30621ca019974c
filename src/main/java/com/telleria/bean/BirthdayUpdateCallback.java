/*
 * Reports a birthday change to the User, sending update_birthday_state_changed with the server
 * code, or -3 when the request fails.
 */
package com.telleria.bean;

import com.lidroid.xutils.util.LogUtils;
import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayUpdateCallback implements ResultCallback {
	
	final User user;
	final int year;
	final int month;
	final int day;
	
	BirthdayUpdateCallback(User user, int year, int month, int day) {
		this.user = user;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public void onFailure(String error) {
		user.dispatchEvent("update_birthday_state_changed", -3);
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.e(result);
		// Stays -1 when the body is not JSON or lacks an integer code, and -1 is then sent.
		int code = -1;
		try {
			JSONObject jObject = new JSONObject(result);
			code = jObject.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (code == 0) {
			// No zero padding is added, so 2000, 3 and 7 give 2000-3-7.
			user.setBirthday(year + "-" + month + "-" + day);
		}
		user.dispatchEvent("update_birthday_state_changed", code);
	}

}

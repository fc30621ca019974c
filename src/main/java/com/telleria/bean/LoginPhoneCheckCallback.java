package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class LoginPhoneCheckCallback implements ResultCallback {

	final User user;
	
	LoginPhoneCheckCallback(User theUser) {
		user = theUser;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		// -3 marks a failed request and carries no msg.
		params.putInt("code", -3);
		user.dispatchEvent("login_phone_check_event", params);
	}

	@Override
	public void onSuccess(String result) {
		String code = JsonUtils.getStringFromJsonString("code", result);
		Bundle params = new Bundle();
		// Integer.valueOf throws if the code text is not an integer, and then -3 is sent as for a failed request.
		int codeValue;
		try {
			codeValue = Integer.valueOf(code);
		} catch (NumberFormatException e) {
			codeValue = -3;
		}
		params.putInt("code", codeValue);
		params.putString("msg", JsonUtils.getStringFromJsonString("msg", result));
		user.dispatchEvent("login_phone_check_event", params);
	}

}

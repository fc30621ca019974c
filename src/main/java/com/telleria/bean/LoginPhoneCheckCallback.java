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
		// Integer.valueOf throws if the code text is not an integer, and then no event is sent.
		params.putInt("code", Integer.valueOf(code));
		params.putString("msg", JsonUtils.getStringFromJsonString("msg", result));
		user.dispatchEvent("login_phone_check_event", params);
	}

}

package com.telleria.activity.mycenter;

import com.telleria.bean.User;
import com.telleria.common.JsonUtils;

/**
 * The granted code, data.invite_code, is kept on the user and shown.
 */
class InviteCodeCallback extends ReplyCallback {

	final UserActivity activity;

	InviteCodeCallback(UserActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void ok(String result) {
		String code = JsonUtils.getStringFromJsonString("invite_code",
				JsonUtils.getStringFromJsonString("data", result));
		User.newItence().inviteCode = code;
		activity.inviteCodeText.setText(code);
	}
}

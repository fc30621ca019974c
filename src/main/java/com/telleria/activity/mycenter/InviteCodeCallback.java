package com.telleria.activity.mycenter;

import com.telleria.bean.User;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * The granted code, data.invite_code, is kept on the user and shown.
 */
class InviteCodeCallback implements ResultCallback {

	final UserActivity activity;

	InviteCodeCallback(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			String code = JsonUtils.getStringFromJsonString("invite_code",
					JsonUtils.getStringFromJsonString("data", result));
			User.newItence().inviteCode = code;
			activity.inviteCodeText.setText(code);
		} else {
			ToastUtils.showShort(activity, JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, R.string.loading_network_fail_text);
	}
}

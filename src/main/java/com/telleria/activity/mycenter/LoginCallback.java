package com.telleria.activity.mycenter;

import com.telleria.bean.User;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * On success the account and password are saved, the reply logs the user in, then the profile is
 * loaded; the loading dialog stays up until GetUserCallback.
 */
class LoginCallback implements ResultCallback {

	final LogInActivity activity;
	final String phone;
	final String password;

	LoginCallback(LogInActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onSuccess(String result) {
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			PrefsUtils.put(activity, "account", phone);
			PrefsUtils.put(activity, "password", password);
			User.newItence().onLoginChanged(0, result);
			activity.loadUser();
		} else {
			DialogUtils.closeLoadingDialog();
			ToastUtils.showShort(activity, JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, R.string.loading_network_fail_text);
	}
}

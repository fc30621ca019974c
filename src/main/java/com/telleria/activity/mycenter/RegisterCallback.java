package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.bean.User;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * The sign-up reply logs the new user in; WeiFenActivity then opens in its after-register mode
 * (type 0).
 */
class RegisterCallback implements ResultCallback {

	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			ToastUtils.showShort(activity, "注册成功");
			User.newItence().onLoginChanged(0, result);
			activity.startActivity(new Intent(activity, WeiFenActivity.class).putExtra("type", 0));
			activity.finish();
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

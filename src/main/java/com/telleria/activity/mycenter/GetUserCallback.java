package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.activity.MainActivity;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * With the profile loaded the login screen gives way to the main screen.
 */
class GetUserCallback implements ResultCallback {

	final LogInActivity activity;

	GetUserCallback(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			activity.startActivity(new Intent(activity, MainActivity.class));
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

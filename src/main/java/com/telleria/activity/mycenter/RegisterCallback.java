package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.bean.User;
import com.telleria.util.ToastUtils;

/**
 * The sign-up reply logs the new user in; WeiFenActivity then opens in its after-register mode
 * (type 0).
 */
class RegisterCallback extends ReplyCallback {

	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void ok(String result) {
		ToastUtils.showShort(activity, "注册成功");
		User.newItence().onLoginChanged(0, result);
		activity.startActivity(new Intent(activity, WeiFenActivity.class).putExtra("type", 0));
		activity.finish();
	}
}

/*
 * On a successful password reset, shows the success message and closes the find-password screen;
 * other replies are handled by ReplyCallback.
 */
package com.telleria.activity.mycenter;

import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class ResetPasswordCallback extends ReplyCallback {

	final FindPasswordActivity activity;

	ResetPasswordCallback(FindPasswordActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void ok(String result) {
		ToastUtils.showShort(activity, R.string.modify_password_success);
		activity.finish();
	}
}

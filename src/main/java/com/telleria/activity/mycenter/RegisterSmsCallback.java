/*
 * Turns the reply to an SMS code request into UI: a "code" of "0" locks the button and starts the
 * countdown, and any other reply toasts its msg.
 */
package com.telleria.activity.mycenter;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

/**
 * A sent code locks the code button and starts the countdown.
 */
class RegisterSmsCallback implements ResultCallback {

	final RegisterActivity activity;

	RegisterSmsCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			ToastUtils.showShort(activity, "验证码已发送");
			activity.getCodeButton.setClickable(false);
			// A thread can be started only once, so RegisterHandler puts a fresh, unstarted thread
			// in countdownThread when the count reaches zero.
			activity.countdownThread.start();
		} else {
			ToastUtils.showShort(activity, JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showShort(activity, R.string.loading_network_fail_text);
	}
}

/*
 * Shared reply handling for request callbacks: the loading dialog is closed on every outcome, then
 * a success goes to the subclass and anything else becomes a toast.
 */
package com.telleria.activity.mycenter;

import android.content.Context;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * A reply {code, msg, data} after a loading dialog: code "0" goes to ok(result), else msg is shown.
 */
abstract class ReplyCallback implements ResultCallback {

	private final Context context;

	ReplyCallback(Context context) {
		this.context = context;
	}

	/**
	 * Runs only for a "code" of "0", after the dialog has closed, and receives the full reply
	 * text, not just its data.
	 */
	abstract void ok(String result);

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			ok(result);
		} else {
			ToastUtils.showShort(context, JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(context, R.string.loading_network_fail_text);
	}
}

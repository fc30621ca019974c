/*
 * On a successful bind reply, toasts 绑定成功 and closes the bank screen; errors go through
 * ReplyCallback.
 */
package com.telleria.activity.mycenter;

import com.telleria.util.ToastUtils;

class UpdateBindCallback extends ReplyCallback {

	final BankActivity activity;

	UpdateBindCallback(BankActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void ok(String result) {
		ToastUtils.showShort(activity, "绑定成功");
		activity.finish();
	}
}

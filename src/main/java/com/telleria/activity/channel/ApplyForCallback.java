/*
 * Handles the reply to the wholesaler application. On success it updates the button and the user
 * record. On failure it shows the server's message or a fallback.
 */
package com.telleria.activity.channel;

import com.telleria.callback.DataCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/** 申请承销商：成功后按钮改为已申请，并刷新 token（身份已变） */
class ApplyForCallback extends DataCallback {
	final ChannelActivity activity;

	ApplyForCallback(ChannelActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		// The call must succeed and the server code must equal REQUEST_SUCCESS. A failed call or
		// any other code goes to the failure branch.
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			ToastUtils.showShort(activity, "申请承销商成功");
			activity.applyButton.setText("已申请承销商");
			// Marks the cached user as a wholesaler right away, so screens can see it without
			// reloading the user.
			activity.user.setIs_wholesaler("y");
			activity.refreshToken();
		} else {
			// The server's message is preferred. The fixed text is used only when there is no
			// reply or no message.
			ToastUtils.showShort(activity, resp != null && resp.getMsg() != null ? resp.getMsg() : "申请失败，请稍后再试");
		}
	}
}

/*
 * Handles the reply to a join or quit request for a team. It toasts the result and reloads the
 * team detail only on success.
 */
package com.telleria.activity.channel;

import com.telleria.callback.DataCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/** 加入/退出团队：成功后重新加载团队详情，按钮随之更新 */
class TeamActionCallback extends DataCallback {
	final TeamDetailsActivity activity;
	/**
	 * The success and fallback failure texts. They let one class serve both the join and the quit
	 * request.
	 */
	private final String okText, failText;

	TeamActionCallback(TeamDetailsActivity activity, String okText, String failText) {
		super(activity);
		this.activity = activity;
		this.okText = okText;
		this.failText = failText;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			ToastUtils.showShort(activity, okText);
			// Reloads only on success. On failure the screen keeps what it shows.
			activity.loadTeamDetail();
		} else {
			// The server's message wins over the fallback text.
			ToastUtils.showShort(activity, resp != null && resp.getMsg() != null ? resp.getMsg() : failText);
		}
	}
}

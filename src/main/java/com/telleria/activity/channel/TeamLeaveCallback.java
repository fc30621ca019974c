package com.telleria.activity.channel;

import com.telleria.callback.DataCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/** 成功后重新加载团队详情，按钮随之更新 */
class TeamLeaveCallback extends DataCallback {
	final TeamDetailsActivity activity;

	TeamLeaveCallback(TeamDetailsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			ToastUtils.showShort(activity, "已退出团队");
			activity.loadTeamDetail();
		} else {
			ToastUtils.showShort(activity, resp != null && resp.getMsg() != null ? resp.getMsg() : "退出失败");
		}
	}
}

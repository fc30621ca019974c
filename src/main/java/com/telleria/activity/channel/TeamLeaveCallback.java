/*
 * Passes the leave's success and failure messages to TeamActionCallback.
 */
package com.telleria.activity.channel;

/** 成功后重新加载团队详情，按钮随之更新 */
class TeamLeaveCallback extends TeamActionCallback {

	TeamLeaveCallback(TeamDetailsActivity activity) {
		super(activity, "已退出团队", "退出失败");
	}
}

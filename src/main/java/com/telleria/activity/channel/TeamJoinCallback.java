/*
 * Passes the join's success and failure messages to TeamActionCallback.
 */
package com.telleria.activity.channel;

/** 成功后重新加载团队详情，按钮随之更新 */
class TeamJoinCallback extends TeamActionCallback {

	TeamJoinCallback(TeamDetailsActivity activity) {
		super(activity, "加入团队成功", "加入失败");
	}
}

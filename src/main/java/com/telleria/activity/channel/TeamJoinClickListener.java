/*
 * Chooses between leaving and joining by the team's joined flag. Only the exact string "y" counts
 * as joined, so null or any other value joins.
 */
package com.telleria.activity.channel;

import android.view.View;

/** 已加入的退出，未加入的申请加入 */
class TeamJoinClickListener implements View.OnClickListener {
	final TeamDetailsActivity activity;

	TeamJoinClickListener(TeamDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("y".equals(activity.team.getJoined())) {
			activity.leaveTeam();
		} else {
			activity.joinTeam();
		}
	}
}

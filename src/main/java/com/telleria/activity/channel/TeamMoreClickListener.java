/*
 * Opens TeamDetailsWebActivity with the team's description under the "html" extra.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.view.View;

/** 团队介绍“更多”：整段介绍在网页界面显示 */
class TeamMoreClickListener implements View.OnClickListener {
	final TeamDetailsActivity activity;

	TeamMoreClickListener(TeamDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks before the detail has loaded do nothing, because team is still null then.
		if (activity.team == null) return;
		Intent intent = new Intent(activity, TeamDetailsWebActivity.class);
		intent.putExtra("html", activity.team.getDesc());
		activity.startActivity(intent);
	}
}

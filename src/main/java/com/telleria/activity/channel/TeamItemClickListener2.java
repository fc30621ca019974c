/*
 * Opens the detail screen for the tapped team, sending that team's id under the "id" extra.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 首页团队列表：打开团队详情 */
class TeamItemClickListener2 implements AdapterView.OnItemClickListener {
	final ChannelActivity activity;

	TeamItemClickListener2(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, TeamDetailsActivity.class);
		// The position indexes activity.teams directly, so rows must match that list one to one.
		intent.putExtra("id", activity.teams.get(position).getId());
		activity.startActivity(intent);
	}
}

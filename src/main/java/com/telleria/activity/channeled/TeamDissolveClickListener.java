/*
 * Dialog confirm listener that asks TeamDeailMannager to dissolve the team, naming the event its
 * result comes back under, then closes the dialog.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

import com.telleria.bean.channel.TeamDeailMannager;

class TeamDissolveClickListener implements DialogInterface.OnClickListener {
	
	final TeamShowActivity activity;
	TeamDissolveClickListener(TeamShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TeamDeailMannager.getInstance().operateTeam("/v1/agent/team/team-dissolve", "team_detail_dismiss_event");
		dialog.dismiss();
	}
}

/*
 * Dialog confirm listener that asks TeamDeailMannager to leave the team, naming the event its
 * result comes back under, then closes the dialog.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

import com.telleria.bean.channel.TeamDeailMannager;

class TeamExitClickListener implements DialogInterface.OnClickListener {
	
	final TeamShowActivity activity;
	TeamExitClickListener(TeamShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TeamDeailMannager.getInstance().operateTeam("/v1/agent/team/team-exit", "team_detail_exit_event");
		dialog.dismiss();
	}
}

/*
 * Opens a team's detail screen through the TeamDetailNavigator singleton, passing the team id
 * parsed from the row's map and the state captured when the row was built.
 */
package com.telleria.activity.channeled.fragment;

import android.view.View;

import com.telleria.activity.channeled.TeamDetailNavigator;

import java.util.Map;

class TeamItemClickListener implements View.OnClickListener {
    final ChannelMainFragment fragment;
    final Map teamMap;
    final int teamState;

    TeamItemClickListener(ChannelMainFragment fragment, Map teamMap, int teamState) {
        this.fragment = fragment;
        this.teamMap = teamMap;
        this.teamState = teamState;
    }

    @Override
    public void onClick(View view) {
        // The state is fixed when the row is bound, so refreshData rebuilds the rows to pass an
        // updated value.
        TeamDetailNavigator.getInstance().startActivityTeamDetail(this.fragment.activity, Integer.valueOf(this.teamMap.get("team_id").toString()), this.teamState);
    }
}

/*
 * Item click handler that maps the clicked list position to a team bean and parses its team id.
 * For state 0 it opens the team show screen; for any other state it lets TeamDetailNavigator
 * choose the detail screen.
 */
package com.telleria.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.activity.channeled.TeamDetailNavigator;
import com.telleria.activity.channeled.TeamShowActivity;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.util.ToastUtils;

import java.util.ArrayList;

/**
 * 点击团队条目时跳转到团队详情
 */
public class TeamItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private ArrayList<UnderWrittingTeamBean> teamBeans;
    private boolean hasHeaderView;

    public TeamItemClickListener(ArrayList<UnderWrittingTeamBean> teamBeans, boolean hasHeaderView) {
        this.teamBeans = teamBeans;
        this.hasHeaderView = hasHeaderView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A header view occupies position 0, so when hasHeaderView is set, position 1 maps to
        // teamBeans index 0.
        UnderWrittingTeamBean data = hasHeaderView ? teamBeans.get(position - 1) : teamBeans
                .get(position);
        try {
            // A non-numeric team id throws NumberFormatException, which is caught below to show a
            // toast instead of navigating.
            int team_id = Integer.valueOf(data.getTeam_id());
            int state = data.getState();
            if (state == 0) {
                Intent toTeamShow = new Intent();
                toTeamShow.setClass(view.getContext(), TeamShowActivity.class);
                toTeamShow.putExtra("isChannelDetail", true);
                // The id goes into the shared TeamDeailMannager before startActivity, because the
                // intent carries only the isChannelDetail flag.
                TeamDeailMannager.getInstance().setTeamId(team_id);
                view.getContext().startActivity(toTeamShow);
            } else {
                TeamDetailNavigator.getInstance().startActivityTeamDetail(view.getContext(),
                        team_id, state);
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(view.getContext(), "数据转换错误", 0);
        }
    }
}

/*
 * Handles taps in MyTeamActivity's joined and created team lists. It picks the bean from the list
 * that matches the tapped ListView's id and opens that team's detail with type 2 for joined or 1
 * for created. A team id that does not parse as an integer shows a short toast instead of
 * navigating.
 */
package com.telleria.activity.channeled;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

public class TeamItemClickListener implements AdapterView.OnItemClickListener
{
	final MyTeamActivity activity;

	public TeamItemClickListener(MyTeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av_team, View v, int position, long arg3)
	{
		// 获取用户点击的listveiw
		UnderWrittingTeamBean teamBean = null;
		int mergeInto = 0;

		// position indexes the activity list that backs the tapped ListView, so joinedTeams and
		// createdTeams must stay in step with their adapters.
		if (av_team.getId() == R.id.listview_join)
		{
			teamBean = activity.joinedTeams.get(position);
			mergeInto = 2;
		}
		else if (av_team.getId() == R.id.listview_create)
		{
			teamBean = activity.createdTeams.get(position);
			mergeInto = 1;
		}

		try
		{
			// getTeam_id is parsed here, so a non-numeric id raises NumberFormatException, which
			// is caught below.
			int teamId = Integer.valueOf(teamBean.getTeam_id());
			TeamDetailNavigator.getInstance().startActivityTeamDetail(v.getContext(), teamId, mergeInto);
		}
		catch (NumberFormatException e)
		{
			ToastUtils.show(v.getContext(), "数据转换错误", Toast.LENGTH_SHORT);
		}

	}
}

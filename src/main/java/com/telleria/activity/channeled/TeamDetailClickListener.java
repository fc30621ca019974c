/*
 * Opens the team detail screen for a row's team, choosing the detail type from the row's team
 * state.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.channel.MyChanneledBean;

class TeamDetailClickListener implements View.OnClickListener
{

	final ChanneledListAdapter	adapter;
	final MyChanneledBean		bean;

	TeamDetailClickListener(ChanneledListAdapter adapter, MyChanneledBean bean)
	{
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v)
	{

		int position = 0;// 由团队状态换算出团队详情页的类型

		// State 2 maps to type 2, state 3 to type 1, and state 1 or any other value keeps type 0.
		switch (bean.getState())
		{
		case 1:
			break;
		case 2:
			position = 2;
			break;
		case 3:
			position = 1;
			break;
		}

		TeamDetailNavigator.getInstance().startActivityTeamDetail( adapter.activity.context, bean.getTeam_id(), position);
	}
}

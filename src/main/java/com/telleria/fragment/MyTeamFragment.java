/*
 * Lists the teams the user created, page by page, through the shared Channeled list flow.
 */
package com.telleria.fragment;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.channeled.TeamAdapter;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.xinyi.wjy.R;

/**
 * 我的团队: the teams the user created.
 */
public class MyTeamFragment extends ChanneledListFragment<UnderWrittingTeamBean> {

	@Override
	String event() {
		// The request passes no event, so this name must be the one getMyTeamCreateData dispatches
		// on, or no reply ever reaches the list.
		return Channeled.channeledMyTeamMyCreate;
	}

	@Override
	void request(int page) {
		Channeled.getInstance().getMyTeamCreateData(page);
	}

	@Override
	CommonAdapter<UnderWrittingTeamBean> createAdapter() {
		return new TeamAdapter(context, items, R.layout.layout_team_info_item);
	}
}

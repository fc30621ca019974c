/*
 * Shows the team ranking page by page through the shared Channeled list flow; its own event name
 * keeps ranking replies apart from other Channeled lists.
 */
package com.telleria.fragment;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.channeled.TeamAdapter;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.xinyi.wjy.R;

/**
 * 全部团队: the team ranking.
 */
public class AllTeamFragment extends ChanneledListFragment<UnderWrittingTeamBean> {

	private static final String EVENT = "all_team_fragment_event";

	@Override
	String event() {
		return EVENT;
	}

	@Override
	void request(int page) {
		Channeled.getInstance().getTeamSortList(page, null, EVENT);
	}

	@Override
	CommonAdapter<UnderWrittingTeamBean> createAdapter() {
		// Same adapter and row layout as the user's own teams.
		return new TeamAdapter(context, items, R.layout.layout_team_info_item);
	}
}

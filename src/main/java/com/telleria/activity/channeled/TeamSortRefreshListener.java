/*
 * Pull-to-refresh listener for the team sort list. Pulling down resets pageIndex to 1 and reloads;
 * pulling up requests the activity's current pageIndex. Both pass its filterParams and get results
 * under Channeled.teamSortEvent.
 */
package com.telleria.activity.channeled;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.channel.Channeled;

/**
 * 刷新监听
 */
class TeamSortRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TeamSortActivity activity;
	TeamSortRefreshListener(TeamSortActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		Channeled.getInstance().getTeamSortList(activity.pageIndex, activity.filterParams, Channeled.teamSortEvent);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is not advanced here, so whatever page the activity holds at that moment is
		// requested.
		Channeled.getInstance().getTeamSortList(activity.pageIndex, activity.filterParams, Channeled.teamSortEvent);
	}
}

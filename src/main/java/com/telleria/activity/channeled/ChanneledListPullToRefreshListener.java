/*
 * Connects the channel list's pull gestures to the activity's filterHelper: pull-down restarts at
 * page 1, while pull-up requests whatever page pageIndex holds, without changing it here.
 */
package com.telleria.activity.channeled;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新 上拉加载更多 监听
class ChanneledListPullToRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChanneledListActivity activity;

	ChanneledListPullToRefreshListener(ChanneledListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.filterHelper.getFilterData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.filterHelper.getFilterData();
	}
}

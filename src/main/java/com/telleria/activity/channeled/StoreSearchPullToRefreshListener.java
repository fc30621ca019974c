/*
 * Re-runs the last keyword search through StoreManager: pull-down resets page to 1 and empties
 * goods before searching, while pull-up searches the current page.
 */
package com.telleria.activity.channeled;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.StoreManager;

/**
 * 搜索结果下拉刷新监听
 */
class StoreSearchPullToRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChannelStoreSearchActivity activity;

	StoreSearchPullToRefreshListener(ChannelStoreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		// goods is cleared and the adapter notified before the request, so stale rows are gone
		// before the new search is sent.
		activity.goods.clear();
		activity.adapter.notifyDataSetChanged();
		StoreManager.instance().search(activity.lastKeyword, activity.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreManager.instance().search(activity.lastKeyword, activity.page);
	}
}

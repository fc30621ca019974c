/*
 * Pull-to-refresh handler for the search result list.
 */
package com.telleria.activity.store;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.StoreManager;

 class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
     final StoreSearchActivity activity;

	 SearchRefreshListener(StoreSearchActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling down restarts from page 1 and empties the list, notifying the adapter before the
		// request so the old rows vanish at once.
		activity.page = 1;
		activity.goodsList.clear();
		activity.adapter.notifyDataSetChanged();
		StoreManager.instance().search(activity.keyword, activity.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up requests the current page as it stands; this method does not advance page.
		StoreManager.instance().search(activity.keyword, activity.page);
	}
}

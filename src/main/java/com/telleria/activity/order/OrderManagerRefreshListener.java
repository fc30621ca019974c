/*
 * Pull-to-refresh listener for the order list. Pulling down asks StoreOrderManager to query
 * updated orders, and pulling up queries orders of the manager's current type. The results come
 * back through OrderManagerCallback.
 */
package com.telleria.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.StoreOrderManager;

class OrderManagerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OrderMannegerActivity activity;

	OrderManagerRefreshListener(OrderMannegerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreOrderManager.newInstance().queryUpdateOrder();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreOrderManager.newInstance().queryOrder(StoreOrderManager.newInstance().getCurrentType());
	}
}

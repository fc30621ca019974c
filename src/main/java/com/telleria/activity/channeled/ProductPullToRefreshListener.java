/*
 * Reloads the product list for the activity's type through Channeled.getProductList: pull-down
 * resets pageIndex to 1 first, and pull-up sends the current pageIndex.
 */
package com.telleria.activity.channeled;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.channel.Channeled;

/**
 * 商品列表下拉刷新监听
 */
class ProductPullToRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final UnderWrittingProductActivity activity;

	ProductPullToRefreshListener(UnderWrittingProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		Channeled.getInstance().getProductList(activity.type,
				activity.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is only read here, never advanced.
		Channeled.getInstance().getProductList(activity.type,
				activity.pageIndex);
	}
}

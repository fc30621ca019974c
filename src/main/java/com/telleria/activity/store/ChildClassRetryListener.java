/*
 * Retry click that empties the list, resets paging to page 1, sets loadMode to 16 and reloads with
 * the current sort type and order.
 */
package com.telleria.activity.store;

import android.view.View;

/** 加载失败后点击重试：从第一页重新加载 */
class ChildClassRetryListener implements View.OnClickListener {
	final StoreChildClassActivity activity;

	ChildClassRetryListener(StoreChildClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goodsList.clear();
		activity.pageIndex = 1;
		activity.loadMode = 16;
		activity.loadGoods(activity.sortType, activity.sortOrder);
	}
}

/*
 * Retries a failed load by clearing tryGoods before calling loadTryGoods, because the reply
 * callback appends rather than replaces.
 */
package com.telleria.activity.store;

import android.view.View;

/** 加载失败后点击重试 */
class TryListRetryListener implements View.OnClickListener {
	final StoreChildTryListActivity activity;

	TryListRetryListener(StoreChildTryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tryGoods.clear();
		activity.loadTryGoods();
	}
}

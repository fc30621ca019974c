/*
 * Retry click that resets pageNum to 1, clears the depot list and rebuilds the sliding menu
 * through initSlidingMenu.
 */
package com.telleria.activity.store;

import android.view.View;

/** 加载失败后点击重试：从第一页重新读取仓库 */
class LoadFailClickListener implements View.OnClickListener {
	final StoreSyncVStoreActivity activity;

	LoadFailClickListener(StoreSyncVStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNum = 1;
		activity.depotList.clear();
		activity.initSlidingMenu();
	}
}

/*
 * Cancels searching by finishing ChannelStoreSearchActivity when the attached view is clicked.
 */
package com.telleria.activity.channeled;

import android.view.View;

/**
 * 取消搜索点击监听
 */
class SearchFinishClickListener implements View.OnClickListener {
	final ChannelStoreSearchActivity activity;

	SearchFinishClickListener(ChannelStoreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

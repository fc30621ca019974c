/*
 * Reacts to the channel home no-data event by switching ChanneledMainActivity into its empty
 * state.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

/**
 *  分销首页 没有数据事件监听器
 */
class NoDataEventObserver implements IRunnableWithParams {
	final ChanneledMainActivity activity;

	NoDataEventObserver(ChanneledMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String eventKey, Object[] params) {
		// Every other event key falls through with no effect.
		if ("channel_home_no_data_event".equals(eventKey)) {
			// Shows the empty layout and hides the content container and the tab strip, then sets
			// the title bar background to the transparent color resource.
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.fragmentContainer.setVisibility(View.GONE);
			activity.tabStrip.setVisibility(View.GONE);
			activity.titleBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		}
	}
}

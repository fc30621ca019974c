package com.telleria.activity.channel;

import android.os.Handler;
import android.os.Message;

import com.telleria.widget.DialogUtils;

/**
 * 2: the first load is shown (dialog closed, scrolled to the top). 1: the ad pager moves one page
 * and comes back every 2 s while the page is visible.
 */
class ChannelLoadHandler extends Handler {
	final ChannelActivity activity;

	ChannelLoadHandler(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			DialogUtils.closeLoadingDialog();
			activity.firstLoad = false;
			activity.scrollView.smoothScrollTo(0, 0);
		} else if (msg.what == 1 && activity.visible && activity.adViewPager.getAdapter() != null) {
			int count = activity.adViewPager.getAdapter().getCount();
			if (count > 0) {
				activity.currentItem = (activity.currentItem + 1) % count;
				activity.adViewPager.setCurrentItem(activity.currentItem, true);
			}
			sendEmptyMessageDelayed(1, 2000);
		}
	}
}

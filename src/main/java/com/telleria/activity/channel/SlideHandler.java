package com.telleria.activity.channel;

import android.os.Handler;
import android.os.Message;

/** On the UI thread: each tick from SlideTimerTask moves the pictures one page on. */
class SlideHandler extends Handler {
	final ChannelStoreDetailActivity activity;

	SlideHandler(ChannelStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.currentPage++;
		activity.onPageSelected();
	}
}

package com.telleria.activity.channel;

import java.util.TimerTask;

/** Runs on the Timer thread; it only posts to slideHandler. */
class SlideTimerTask extends TimerTask {
	final ChannelStoreDetailActivity activity;

	SlideTimerTask(ChannelStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.slideHandler.sendEmptyMessage(1);
	}
}

package com.telleria.activity.channeled;

/**
 * ChanneledInfoView has already asked for the goods info; after a short wait for the layout this
 * shows the first tab and the content views, and hides the placeholder image, on the UI thread.
 */
class LoadChannelInfoThread extends Thread {
	final UnderWrittingDetailActivity activity;

	LoadChannelInfoThread(UnderWrittingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		activity.runOnUiThread(new DelayedRefreshRunnable(this));
	}
}

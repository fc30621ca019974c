/*
 * Gives the detail activity's bannerPager focus and then scrolls its scrollView to the stored x
 * and y; focusing first leaves the explicit scroll as the last step.
 */
package com.telleria.activity.channeled;

/**
 * 执行滑动
 */
class ScrollToRunnable implements Runnable {
	final int x;
	final int y;
	final UnderWrittingDetailActivity activity;

	ScrollToRunnable(UnderWrittingDetailActivity activity, int x, int y) {
		this.activity = activity;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		activity.bannerPager.requestFocus();
		activity.scrollView.scrollTo(x, y);
	}
};

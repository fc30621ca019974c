package com.telleria.activity.channel;

import android.support.v4.view.ViewPager;

/** A page swiped by hand becomes the current page, and the dots follow. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ChannelStoreDetailActivity activity;

	PageChangeListener(ChannelStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		activity.onPageSelected();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

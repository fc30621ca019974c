package com.telleria.activity;

import android.support.v4.view.ViewPager;

/** While the user drags the banner, a pending auto-scroll step is dropped so it does not jump the page. */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MainHomeView mainView;

	BannerPageChangeListener(MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			mainView.handler.removeMessages(1);
		}
	}
}

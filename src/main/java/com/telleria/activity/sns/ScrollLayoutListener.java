/*
 * After each global layout, repositions the detail screen's floating tab strip by calling onScroll
 * with the scroll view's current offset.
 */
package com.telleria.activity.sns;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	ScrollLayoutListener(SNSDetailActivity activity) {
		this.activity = activity;
	}

	private final SNSDetailActivity activity;

	@Override
	public void onGlobalLayout() {
		this.activity.onScroll(this.activity.scrollView.getScrollY());
	}
}

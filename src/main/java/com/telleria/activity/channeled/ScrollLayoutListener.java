/*
 * Global-layout listener that records the switch bar's top once, then replays the scroll view's
 * current offset into the activity's scroll handler after every layout pass.
 */
package com.telleria.activity.channeled;

import android.view.ViewTreeObserver;

/**
 * 布局完成后记录切换栏的位置并同步滚动状态
 */
class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UnderWrittingDetailActivity activity;
	ScrollLayoutListener(UnderWrittingDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		//初始化变量切换栏最上面的位置
		if (activity.minTop == 0) {
			// A minTop of 0 counts as not yet recorded, so a bar laid out at top 0 is read again
			// on each layout.
			activity.minTop = activity.switchBar.getTop();
		}
		activity.onScrollChanged(activity.scrollView, 0, activity.scrollView.getScrollY(), 0, 0);
	}

}

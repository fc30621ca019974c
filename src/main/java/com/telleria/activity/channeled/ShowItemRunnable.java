/*
 * Makes the view at the stored index of the detail activity's contentViews visible; the index must
 * lie within that array or run throws.
 */
package com.telleria.activity.channeled;

import android.view.View;

/**
 * 显示指定位置的内容视图
 */
class ShowItemRunnable implements Runnable {
	final int position;
	final UnderWrittingDetailActivity activity;

	ShowItemRunnable(UnderWrittingDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.contentViews[position].setVisibility(View.VISIBLE);
	}
};

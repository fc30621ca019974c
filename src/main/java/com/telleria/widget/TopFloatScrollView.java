/*
 * ScrollView that records whether its last vertical scroll decreased or increased y, and reports
 * each new scroll position to a listener.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TopFloatScrollView extends ScrollView {
	// 2：滚动位置 y 减小；3：y 增大或不变
	private int direction = 3;
	private ScrollPositionListener scrollListener;

	public TopFloatScrollView(Context context) {
		super(context, null);
	}

	public TopFloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public TopFloatScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int computeVerticalScrollRange() {

		// Returns the ScrollView value unchanged.
		return super.computeVerticalScrollRange();
	}

	public int getDirection() {
		return this.direction;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (oldY > y) {
			this.direction = 2;
		} else {
			this.direction = 3;
		}

		// The direction is updated first, so a listener can call getDirection for the same scroll
		// it is told about.
		if (scrollListener != null) {
			scrollListener.onScroll(y);
		}

	}

	public void setOnScrollListener(ScrollPositionListener listener) {
		this.scrollListener = listener;
	}

}

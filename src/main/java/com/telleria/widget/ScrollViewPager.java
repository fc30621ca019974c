/*
 * ViewPager whose intercept check takes over a gesture once the horizontal distance since the last
 * recorded X exceeds 4 pixels; otherwise it returns ViewPager's own answer.
 */
package com.telleria.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 包含在ScrollView中的ViewPager，水平移动超过4像素时拦截触摸事件
 */
public class ScrollViewPager extends ViewPager {
	public ScrollViewPager(Context context) {
		super(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	float lastTouchX = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// super is still called on every event, so the ViewPager keeps tracking the gesture even
		// when this method overrides its answer.
		boolean prefer = super.onInterceptTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchX = ev.getX();
		} else {
			// Distance is measured from the previous event, not from the down point. Example: down
			// at 100, a move to 103 is not taken and records 103; a move to 108 is 5 away, so it
			// is intercepted without updating lastTouchX.
			if (Math.abs(ev.getX() - lastTouchX) > 4) {
				return true;
			}
			lastTouchX = ev.getX();
		}
		return prefer;
	}
}

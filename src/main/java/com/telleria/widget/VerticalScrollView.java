/*
 * ScrollView that feeds touch events to a GestureDetector driven by a
 * VerticalScrollGestureListener built on this view.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 垂直滑动的ScrollView：仅当手势检测器也认可时才拦截触摸事件
 */

public class VerticalScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		// The && short-circuits, so the detector only sees events that ScrollView already wants to
		// intercept.
		return super.onInterceptTouchEvent(paramMotionEvent) && gestureDetector.onTouchEvent(paramMotionEvent);
	}

}

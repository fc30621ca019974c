/*
 * ListView that measures to its full content height and does not scroll itself, for use inside a
 * ScrollView. onMeasure expands the height, and dispatchTouchEvent consumes move events.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 包含在ScrollView中的ListView
 * 此处重写了onMeasure方法使其实际高度改变，从而实现在ScrollView中ListView的正确显示
 */
public class ScrollViewListView extends ListView {
	public ScrollViewListView(Context context) {
		super(context);
	}

	public ScrollViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consuming ACTION_MOVE without dispatching stops the list from scrolling on its own; down
		// and up events still dispatch, so taps can reach the items.
		return (ev.getAction() == MotionEvent.ACTION_MOVE) ? true : super
				.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The widest AT_MOST height that fits in a MeasureSpec lets every row be measured, so the
		// list reports the height of its whole content.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

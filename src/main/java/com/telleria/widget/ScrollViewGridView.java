/*
 * GridView that measures to the height of all its rows, so that an enclosing ScrollView does the
 * scrolling. It differs from GridView only in onMeasure.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 包含在ScrollView中的GridView
 * 此处重写了onMeasure方法使其实际高度改变，从而实现在ScrollView中GridView的正确显示
 */
public class ScrollViewGridView extends GridView {
	public ScrollViewGridView(Context context) {
		super(context);
	}

	public ScrollViewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits;
		// with AT_MOST the grid reports its full content height instead of being clipped.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

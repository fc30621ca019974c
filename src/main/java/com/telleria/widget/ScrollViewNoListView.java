/*
 * ListView that measures to its full content height, like ScrollViewListView but with normal touch
 * handling. PopuOrderClearing uses it for both of its coupon lists.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollViewNoListView extends ListView {
	public ScrollViewNoListView(Context context) {
		super(context);
	}

	public ScrollViewNoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewNoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 with AT_MOST asks for the largest height a MeasureSpec can hold,
		// so no row is left out of the measurement.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

/*
 * WebView sized to its full content height for use inside a scrolling parent, and one that does
 * not scroll itself by dragging. onMeasure replaces the height spec, and dispatchTouchEvent
 * consumes move events.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrllViewWebView extends WebView {
	public ScrllViewWebView(Context context) {
		super(context);
	}

	public ScrllViewWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrllViewWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// ACTION_MOVE is reported as handled but never dispatched, so dragging does not scroll the
		// page; all other actions pass through.
		return (ev.getAction() == MotionEvent.ACTION_MOVE) ? true : super
				.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its two mode bits,
		// so AT_MOST lets the view grow to its content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

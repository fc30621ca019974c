/*
 * PopupWindow that calls a ShowListener after it is shown. The two- and three-argument
 * showAsDropDown overloads raise a depth counter around the superclass call. If the superclass
 * reaches another overridden overload, that inner call sees a nonzero depth and skips the
 * notification, so the outermost call notifies once after the counter is back at zero.
 * showAtLocation notifies without checking the counter.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class ShowPopupWindow extends PopupWindow {
	ShowListener showListener;
	/**
	 * Number of showAsDropDown calls in progress; the finally blocks restore it even when the
	 * superclass call throws, so a failed show cannot leave later notifications blocked.
	 */
	private int showDepth;

	public ShowPopupWindow() {
		super();
	}

	public ShowPopupWindow(int w, int h) {
		super(w, h);
	}

	public ShowPopupWindow(Context context) {
		super(context);
	}

	public ShowPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShowPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShowPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ShowPopupWindow(View contentView) {
		super(contentView);
	}

	public ShowPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public ShowPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public void setOnShowListener(ShowListener showListene) {
		showListener = showListene;
	}

	@Override
	public void showAsDropDown(View anchor) {
		showDepth++;
		try {
			super.showAsDropDown(anchor);
		} finally {
			showDepth--;
		}
		if (showDepth == 0 && showListener != null) {
			showListener.onShow();
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		showDepth++;
		try {
			super.showAsDropDown(anchor, xoff, yoff);
		} finally {
			showDepth--;
		}
		if (showDepth == 0 && showListener != null) {
			showListener.onShow();
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		// This overload neither raises nor lowers the counter, so it notifies only when it is not
		// reached from inside another overload here.
		super.showAsDropDown(anchor, xoff, yoff, gravity);
		if (showDepth == 0 && showListener != null) {
			showListener.onShow();
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if (showListener != null) {
			showListener.onShow();
		}
	}

}

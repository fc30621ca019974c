/*
 * Passes every scroll offset change, after ScrollView has handled it, to the one listener last
 * set.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll changes to an OnScrollChangedListener.
 */
public class MyPulltoRefreshScrollView extends ScrollView {
    /**
     * Null until set; setting null again stops the reports.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public MyPulltoRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass call runs first, so the listener sees the view already at its new
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}

/*
 * Caps the ListView's height by rewriting the height measure spec before ListView measures itself.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that wraps its items but never grows taller than maxHeight (0 = no limit).
 */
public class MaxHeightListView extends ListView {
    private int maxHeight;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int limit = maxHeight;
            // UNSPECIFIED, as inside a ScrollView, carries no usable size, so maxHeight alone is
            // the limit; otherwise the smaller value wins, e.g. maxHeight 600 with 400 offered
            // gives 400.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                limit = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            }
            // AT_MOST lets a short list wrap its items and a long one stop at the limit.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

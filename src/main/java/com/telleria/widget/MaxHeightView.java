/*
 * Caps the height a parent may offer this frame at two thirds of the display height before the
 * normal frame measuring runs, so its children wrap within that cap.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container for the order-clearing panels: wraps its content up to two thirds of the screen height.
 */
public class MaxHeightView extends FrameLayout {

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1920-pixel-tall display gives 1920 * 2 / 3 = 1280.
        int maxHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An exact or at-most height under the cap is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

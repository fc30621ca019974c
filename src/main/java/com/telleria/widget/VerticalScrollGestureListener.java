/*
 * Gesture callback that tells VerticalScrollView whether a scroll is mostly vertical. Distances dy
 * 12 and dx 5 return true, dy 5 and dx 12 return false, and equal distances also return false.
 */
package com.telleria.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VerticalScrollView scrollView;

    VerticalScrollGestureListener(VerticalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return (Math.abs(distanceY) > Math.abs(distanceX));
    }
}

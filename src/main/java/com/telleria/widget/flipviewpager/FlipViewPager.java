package com.telleria.widget.flipviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片轮播：ViewPager whose listener is told (flipOver) when the user, on the last page, drags on
 * to the left by more than a quarter of the width.
 */
public class FlipViewPager extends ViewPager {
    private FlipViewPagerListener flipOverListener;
    private float downX;

    public FlipViewPager(Context context) {
        super(context);
    }

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages, keeping offscreenPageLimit pages on each side alive. */
    public void setAdapter(FlipViewPagerAdapter adapter, int offscreenPageLimit) {
        setOffscreenPageLimit(offscreenPageLimit);
        setAdapter(adapter);
    }

    public void setOnFlipOverListener(FlipViewPagerListener listener) {
        flipOverListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && flipOverListener != null && getAdapter() != null
                && getCurrentItem() == getAdapter().getCount() - 1 && downX - ev.getX() > getWidth() / 4) {
            flipOverListener.flipOver();
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Places a layout horizontally over one cell of a row, then fades it out while lifting it 40
 * pixels over half a second. SlideOutAnimationListener reads this runnable's layout to hide it
 * when the animation ends. The constructor captures the activity, the cell index counted from 1,
 * the cell width and the layout. run() needs the layout already measured, because the position
 * uses its measured width.
 */
package com.telleria.activity.mycenter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

class LayoutSlideOutRunnable implements Runnable {
    final UserinfoActivity userinfoActivity;
    final int index;
    final int cellWidth;
    final LinearLayout layout;

    LayoutSlideOutRunnable(UserinfoActivity activity, int index, int cellWidth, LinearLayout layout) {
        super();
        this.userinfoActivity = activity;
        this.index = index;
        this.cellWidth = cellWidth;
        this.layout = layout;
    }

    @Override
    public void run() {
        int index = this.index;
        int cellWidth = this.cellWidth;
        LinearLayout layout = this.layout;

        // Centre of cell number index, minus a third of the layout width: with index 3, cellWidth
        // 100 and a measured width of 90, (1 + 4) * 100 / 2 = 250, and 250 - 30 = 220.
        int x = (1 + 2 * (index - 1)) * cellWidth / 2 - layout.getMeasuredWidth() / 3;
        layout.setX(x);
        layout.setVisibility(View.VISIBLE);
        TranslateAnimation animation1 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, layout.getY(), TranslateAnimation.ABSOLUTE, layout.getY() - 40);
        animation1.setDuration(500);
        AlphaAnimation animation2 = new AlphaAnimation(1, 0);
        animation2.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        // The listener sets the layout INVISIBLE at the end; the set does not keep its final
        // alpha, so without that step the view would show again.
        animationSet.setAnimationListener(new SlideOutAnimationListener(this));
        layout.startAnimation(animationSet);
    }
}

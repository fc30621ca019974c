/*
 * Completes LayoutSlideOutRunnable's fade-out. When the animation ends, it sets that runnable's
 * layout INVISIBLE so the view stays hidden, since the animation does not keep its faded state.
 * Start and repeat events are ignored.
 */
package com.telleria.activity.mycenter;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final LayoutSlideOutRunnable slideOutTask;
    SlideOutAnimationListener(LayoutSlideOutRunnable task) {
        super();
        this.slideOutTask = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.slideOutTask.layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Opens the custom keyboard for idNumEdit on touch. It first calls hideKeyboard, and if the
 * keyboard view is already visible it only consumes the event. Otherwise it focuses the field,
 * attaches a KeyboardHelper linking the keyboard view to it, and shows the view with a 200 ms
 * SlideAnimation. Both paths return true, so the field's own touch handling never runs.
 */
package com.telleria.activity.mycenter;

import android.view.MotionEvent;
import android.view.View;

import com.telleria.animation.SlideAnimation;
import com.telleria.keyboard.KeyboardHelper;

class RealNameAuthTouchListener implements View.OnTouchListener {
    final RealNameAuthActivity realNameActivity;

    RealNameAuthTouchListener(RealNameAuthActivity activity) {
        super();
        this.realNameActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.realNameActivity.hideKeyboard();
        int visible = this.realNameActivity.keyboardView.getVisibility();
        if (visible == View.VISIBLE) {
            return true;
        } else {
            // The input type is saved here, set to 0 while the helper is built, and restored at
            // the end, so the field keeps its original type.
            int index = this.realNameActivity.idNumEdit.getInputType();
            this.realNameActivity.idNumEdit.requestFocus();
            this.realNameActivity.idNumEdit.setInputType(0);
            new KeyboardHelper(this.realNameActivity.keyboardView, this.realNameActivity, this.realNameActivity.idNumEdit);
            this.realNameActivity.keyboardView.setVisibility(View.VISIBLE);
            SlideAnimation animation = new SlideAnimation();
            animation.setDirection(3);
            animation.setBackMaxOffset(20);
            animation.setSlideInMaxOffset(800);
            animation.setDuration(200);
            this.realNameActivity.keyboardView.startAnimation(animation);
            this.realNameActivity.idNumEdit.setInputType(index);
            return true;
        }
    }
}

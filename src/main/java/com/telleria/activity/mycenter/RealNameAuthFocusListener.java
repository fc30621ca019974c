/*
 * When the watched field loses focus, the custom keyboard view is removed from layout (GONE). When
 * it gains focus, the activity's hideKeyboard runs, leaving the custom keyboard to
 * RealNameAuthTouchListener.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class RealNameAuthFocusListener implements View.OnFocusChangeListener {
    final RealNameAuthActivity realNameActivity;
    RealNameAuthFocusListener(RealNameAuthActivity activity) {
        super();
        this.realNameActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.realNameActivity.keyboardView.setVisibility(View.GONE);
        } else {
            this.realNameActivity.hideKeyboard();
        }
    }
}

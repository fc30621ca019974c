/*
 * Back-button handler for MySpread2Activity. A click finishes only that screen, unlike the
 * breadcrumb handlers, which also open a new one.
 */
package com.telleria.activity.spread;

import android.view.View;

class Spread2BackClickListener implements View.OnClickListener {
    final MySpread2Activity activity;

    Spread2BackClickListener(MySpread2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

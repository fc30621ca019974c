/*
 * Back-button handler for MySpreadActivity's title bar: a click finishes the activity passed to
 * the constructor.
 */
package com.telleria.activity.spread;

import android.view.View;

class SpreadBackClickListener implements View.OnClickListener {
    final MySpreadActivity activity;

    SpreadBackClickListener(MySpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

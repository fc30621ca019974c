/*
 * Back-button handler for HelpActivity's title bar: a click finishes the activity passed to the
 * constructor.
 */
package com.telleria.activity.spread;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

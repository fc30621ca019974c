/*
 * Click listener that closes the real-name screen it was built with by finishing that activity.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class RealNameFinishListener implements View.OnClickListener {
    final RealNameAuthActivity activity;

    RealNameFinishListener(RealNameAuthActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

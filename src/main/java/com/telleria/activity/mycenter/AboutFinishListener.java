/*
 * Click listener that closes the About screen it was built with by finishing that activity.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

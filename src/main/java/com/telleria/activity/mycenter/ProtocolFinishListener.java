/*
 * Click listener that closes the protocol screen it was built with by finishing that activity.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class ProtocolFinishListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolFinishListener(ProtocolActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

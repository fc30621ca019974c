package com.telleria.activity.spread;

import android.os.Handler;
import android.os.Message;

/**
 * Any message refreshes the totals on the UI thread.
 */
class Spread2Handler extends Handler {

    final MySpread2Activity activity;

    Spread2Handler(MySpread2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateStats();
    }
}

/*
 * Retry action for the history list failure layout; it reloads history data through the activity
 * held by the result handler that created it.
 */
package com.telleria.activity.channeled;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        handler.activity.loadHistoryData();
    }

    private HistoryChannelResultHandler handler;

    RetryClickListener(HistoryChannelResultHandler handler) {
        super();
        this.handler = handler;
    }
}

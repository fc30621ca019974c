/*
 * Closes the history channel list activity by calling finish on it when the bound view is clicked.
 */
package com.telleria.activity.channeled;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        activity.finish();
    }

    private HistoryChannelListActivity activity;

    FinishClickListener(HistoryChannelListActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Retry action of the trial-center network failure layout; it asks again for the page held by the
 * callback's activity.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.TrialCenter;

class TrialCenterRetryListener implements android.view.View.OnClickListener {
    final TrialCenterCallback owner;

    TrialCenterRetryListener(TrialCenterCallback trialCenterCallback) {
        owner = trialCenterCallback;
    }

    public void onClick(View view) {
        TrialCenter.instance().onTricelCenter(owner.owner.page);
    }
}

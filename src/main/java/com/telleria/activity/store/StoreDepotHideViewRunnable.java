/*
 * Hides the depot screen's tips text when run, in a form that can be scheduled to run later.
 */
package com.telleria.activity.store;

import android.view.View;

class StoreDepotHideViewRunnable implements Runnable{
    final StoreDepotActivity activity;
    StoreDepotHideViewRunnable(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.tipsText.setVisibility(View.GONE);
    }
}

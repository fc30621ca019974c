/*
 * Retries sync from the start: shows the progress dialog keeping its current text, then requests
 * the account again.
 */
package com.telleria.activity.store;

import android.view.View;

class SyncRetryListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    SyncRetryListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.showSyncLoadingDialog(null);
        owner.requestSyncAccount();
    }
}

/*
 * Closes the sync progress dialog when its cancel icon is tapped; the pending request itself is
 * not stopped.
 */
package com.telleria.activity.store;

import android.view.View;

class LoadingCancelListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    LoadingCancelListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.loadingDialog
                .dismiss();
    }
}

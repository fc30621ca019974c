/*
 * Closes the success dialog; it dismisses failDialog because the success result is shown through
 * that same field.
 */
package com.telleria.activity.store;

import android.view.View;

class SuccessCloseListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    SuccessCloseListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.failDialog
                .dismiss();
    }
}

/*
 * Closes the result dialog from its second button, which the error dialog uses for plain
 * dismissal.
 */
package com.telleria.activity.store;

import android.view.View;

class FailDismissListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    FailDismissListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.failDialog
                .dismiss();
    }
}

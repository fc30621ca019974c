/*
 * Click handler that closes the owning sync handler's category dialog, for example from its cancel
 * icon.
 */
package com.telleria.activity.store;

import android.view.View;

class ClassDialogCancelListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    ClassDialogCancelListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.classDialog
                .dismiss();
    }
}

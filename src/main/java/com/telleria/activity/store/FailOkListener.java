/*
 * Closes the result dialog; the retry prompt binds it to the second button beside its retry
 * action.
 */
package com.telleria.activity.store;

import android.view.View;

class FailOkListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    FailOkListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.failDialog
                .dismiss();
    }
}

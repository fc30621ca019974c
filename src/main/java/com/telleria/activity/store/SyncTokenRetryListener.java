/*
 * Retry button of the error dialog: closes it, shows progress with the loading text, and restarts
 * from the account request rather than the token.
 */
package com.telleria.activity.store;

import android.view.View;

import com.xinyi.wjy.R;

class SyncTokenRetryListener implements View.OnClickListener {
    final WeidianSyncHandler owner;

    SyncTokenRetryListener(WeidianSyncHandler weidianSyncHandler) {
        owner = weidianSyncHandler;
    }

    public void onClick(View v) {
        owner.failDialog.dismiss();
        owner.showSyncLoadingDialog(owner.context.getString(R.string.dialog_loading));

        owner.getWeidianTokenSync();
    }
}

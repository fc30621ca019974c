package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.WebViewActivity;

/**
 * Second button of the success dialog: closes it and opens the synced item's page in the 微店 shop.
 */
class SyncSuccessPreviewListener implements View.OnClickListener {
    final WeidianSyncHandler owner;
    final long itemId;

    SyncSuccessPreviewListener(WeidianSyncHandler weidianSyncHandler, long itemId) {
        owner = weidianSyncHandler;
        this.itemId = itemId;
    }

    public void onClick(View v) {
        owner.failDialog.dismiss();
        Intent intent = new Intent(owner.context, WebViewActivity.class);
        intent.putExtra("url", "http://" + System.getProperty("stub.host", "127.0.0.1")
                + ":8363/item.html?itemID=" + itemId);
        owner.context.startActivity(intent);
    }
}

/*
 * On confirming, starts the image save on a new background thread so the download does not run on
 * the click's thread.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

class StoreDetailSaveImageConfirmListener implements DialogInterface.OnClickListener{
    final StoreDetailLongClickListener parent;
    StoreDetailSaveImageConfirmListener(StoreDetailLongClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new StoreDetailSaveImageTask(this)).start();
    }
}

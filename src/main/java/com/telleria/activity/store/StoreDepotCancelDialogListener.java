/*
 * Dialog button listener whose onClick is empty, so a click runs no code of its own here.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

class StoreDepotCancelDialogListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotCancelDialogListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button listener with an empty onClick; a click here triggers nothing beyond the dialog's
 * own behaviour.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

class StoreDepotDismissDialogListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotDismissDialogListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

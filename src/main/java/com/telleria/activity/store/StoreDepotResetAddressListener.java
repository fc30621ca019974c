/*
 * Confirms an address reset, then refreshes the reset button so its enabled state matches the
 * address state after the reset.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

class StoreDepotResetAddressListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotResetAddressListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetAddress();
        activity.updateResetBtn();
    }
}

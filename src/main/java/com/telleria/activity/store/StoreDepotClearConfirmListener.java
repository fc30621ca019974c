/*
 * On confirming the clear, shows the depot's loading dialog and then asks the shared Warehouse
 * instance to clear the stored depot beans.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

import com.telleria.bean.Warehouse;

class StoreDepotClearConfirmListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotClearConfirmListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoadingDialog();
        Warehouse.newInstance().clearDepotBean();
    }
}

/*
 * Retry button for a failed depot load: it hides the failure layout, shows a loading dialog and
 * refetches all depot pages from the Warehouse.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.Warehouse;
import com.telleria.widget.DialogUtils;

class StoreDepotRefreshClickListener implements View.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotRefreshClickListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadingFailLayout.setVisibility(View.GONE);
        DialogUtils.createLoadingDialog(activity.context).show();
        Warehouse.newInstance().fetchAllPageDepotBeans();
    }
}

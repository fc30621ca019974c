/*
 * Back button for the depot screen: it always finishes the screen, and first reopens the goods
 * detail screen when both checkingAll and isDetail are set.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;

class StoreDepotBackClickListener implements View.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotBackClickListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if(activity.checkingAll && activity.isDetail){
            Intent intent=new Intent(activity,StoreDetailActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}

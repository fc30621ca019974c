/*
 * Reacts to events for the store home screen: it hides the ellipse tips on the authorized event,
 * loads zones when main data arrives or toasts the error, and puts a count badge on the warehouse
 * button.
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ErrorCodes;
import com.xinyi.wjy.R;

import java.util.HashMap;

class StoreMainEventListener implements IRunnableWithParams {
    final StoreMainActivity activity;
    StoreMainEventListener(StoreMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run(String event, Object[] data) {
        if (event.equals("weifan_authorized")) {
            if (activity.ellipseTips != null) activity.ellipseTips.setVisibility(View.GONE); // nothing in this screen makes the tips yet
        }else if(event.equals("main_data_fetched")) {
            // data[0] is the result code; a nonzero code is mapped to a message through
            // ErrorCodes.
            int code = (Integer) data[0];
            if (code == 0) {
                activity.loadZones();
            } else {
                Toast.makeText(activity, ErrorCodes.getErrorStringResource(code), Toast.LENGTH_SHORT).show();
            }
        }
        else if(event.equals("get_warehouse_count_event")){
            int code = (Integer) data[0];
            if(code == 0){
                // On success, data[1] is a map whose count entry must be an Integer, since it is
                // unboxed into an int; a missing count would throw.
                HashMap<String, Object> result = (HashMap<String, Object>) data[1];
                int count = (Integer) result.get("count");
                BadgeFactory.create(activity.context).setTextColor(activity.getResources().getColor(R.color.white))
                        .setWidthAndHeight(20, 20)
                        .setBadgeBackground(activity.getResources().getColor(R.color.badge_color_store))
                        .setTextSize(10)
                        .setBadgeCount(count).bind(activity.warehouseBtn);
            }
        }
    }

}

/*
 * Reacts to store events for the cosmetic goods list. On a goods fetch it ends the
 * pull-to-refresh, shows the content, and then either refreshes the list or shows an empty or
 * network-failure layout. On a sold-out event it drops one item, and on a warehouse count event it
 * draws a badge on the warehouse button. Where a result code is read, it sits at data[0].
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

import java.util.HashMap;

class CosmeticActivityEventListener implements IRunnableWithParams {
    final CosmeticActivity activity;
    CosmeticActivityEventListener(CosmeticActivity activity){
        this.activity = activity;
    }
    @Override
    public void run(String event, final Object[] data) {
        int code = 0;
        if(event.equals("fetch_store_goods_state_changed")) {
            activity.listView.onRefreshComplete();
            activity.contentLayout.setVisibility(View.VISIBLE);
            // For a fetch, data holds the code, the zone bar index and the action, in that order;
            // the last two are read only when the code is 0.
            code = (Integer) data[0];
            if(code == 0) {
                activity.loadingFailLayout.setVisibility(View.GONE);
                int zoneBarIndex = (Integer) data[1];
                int action = (Integer) data[2];

                // Only a fetch for the category now shown refreshes the adapter; results for other
                // categories are not redrawn.
                if(zoneBarIndex == activity.categoryIndex)
                    activity.goodsAdapter.notifyDataSetChanged();

                // Action 0 with items present only shows a toast; action 0 with no items, or any
                // action with no items, shows the no-goods layout; a nonzero action with items
                // does nothing.
                if(action == 0 && activity.goodsAdapter.getCount() > 0){
                    Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
                } else if(action == 0 || activity.goodsAdapter.getCount() <= 0){
                        activity.showLoadingFailLayout(activity.loadingFailLayout, false, R.string.no_goods, R.drawable.buhuo, null);
                }
            }
            else {
                activity.showLoadingFailLayout(activity.loadingFailLayout, true, R.string.loading_network_fail_text, R.drawable.no_network, new RetryClickListener(this));
            }
        }
        else if(event.equals("store_goods_slod_out_changed")){
            activity.goods.remove(activity.pageIndex);
            activity.goodsAdapter.notifyDataSetChanged();
        }
        else if(event.equals("get_warehouse_count_event")){
            code = (Integer) data[0];
            if(code == 0){
                HashMap<String, Object> result = (HashMap<String, Object>) data[1];
                int count = (Integer) result.get("count");
                BadgeFactory.create(activity.context).setTextColor(activity.getResources().getColor(R.color.white))
                        .setWidthAndHeight(20, 20)
                        .setBadgeBackground(activity.getResources().getColor(R.color.badge_color_store))
                        .setTextSize(10)
                        .setBadgeCount(count).bind(activity.warehouseButton);
            }
        }
    }
}

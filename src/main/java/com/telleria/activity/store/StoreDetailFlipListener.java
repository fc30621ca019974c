/*
 * When the flip pager calls flipOver, opens a store detail dialog for the activity's current goods
 * id.
 */
package com.telleria.activity.store;

import com.telleria.widget.flipviewpager.FlipViewPagerListener;

class StoreDetailFlipListener implements FlipViewPagerListener {
    final StoreDetailActivity activity;
    StoreDetailFlipListener(StoreDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void flipOver() {
        new StoreDetailDialog(activity.context, activity.goodsId)
                .show();
    }
}

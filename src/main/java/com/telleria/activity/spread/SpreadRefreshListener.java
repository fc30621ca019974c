/*
 * Pull-to-refresh handler for MySpreadActivity's list, which that activity sets to pull from the
 * end only.
 */
package com.telleria.activity.spread;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.PromotionDetail;

class SpreadRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MySpreadActivity activity;

    SpreadRefreshListener(MySpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.details.add(new PromotionDetail("愤怒的小猪", "1234567890", 57));
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments page whether or not earlier pages returned rows. From page 1 the pull-up
        // requests page 2.
        activity.page++;
        activity.loadSpread();
    }
}

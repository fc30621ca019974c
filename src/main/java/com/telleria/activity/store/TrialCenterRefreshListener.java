/*
 * Pull-down restarts the list at page 1; pull-up requests the page the result callback last
 * advanced to.
 */
package com.telleria.activity.store;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.TrialCenter;

class TrialCenterRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TrialCenterActivity owner;

    TrialCenterRefreshListener(TrialCenterActivity activity) {
        owner = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing and notifying before the request empties the list at once and keeps the
        // adapter's count in step with the shared list.
        TrialCenter.instance().clear();
        owner.adapter.notifyDataSetChanged();
        owner.page = 1;
        TrialCenter.instance().onTricelCenter(owner.page);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        TrialCenter.instance().onTricelCenter(owner.page);
    }
}

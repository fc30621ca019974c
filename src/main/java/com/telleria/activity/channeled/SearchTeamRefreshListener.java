/*
 * Pull-to-refresh handler for the team search list. Pulling down restarts at page 1, and pulling
 * up requests the next page. Both send the activity's current search params with the shared
 * teamSearchEvent.
 */
package com.telleria.activity.channeled;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.bean.channel.Channeled;

class SearchTeamRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchTeamActivity activity;

    SearchTeamRefreshListener(SearchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        Channeled.getInstance().searchTeam(activity.page, activity.params, Channeled.teamSearchEvent);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is incremented before the request, for example from 2 to 3, whether or not that
        // request later succeeds.
        activity.page++;
        Channeled.getInstance().searchTeam(activity.page, activity.params, Channeled.teamSearchEvent);
    }
}

/*
 * Handles trial-center load results: objs[0] is a status code and objs[1] the number of newly
 * loaded items.
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

class TrialCenterCallback implements IRunnableWithParams {
    final TrialCenterActivity owner;

    TrialCenterCallback(TrialCenterActivity activity) {
        owner = activity;
    }

    public void run(String info, Object[] objs) {
        if (!info.equals("trialcenter")) {
            return;
        }
        // The pull-to-refresh spinner stops before any branch, so it ends on both success and
        // failure.
        owner.listView.onRefreshComplete();
        if ((Integer) objs[0] == 0) {
            owner.loadingFailLayout.setVisibility(View.GONE);
            int count = (Integer) objs[1];
            // Page advances only when items arrived: page 1 returning 10 items makes the next
            // pull-up ask for page 2.
            if (count > 0) {
                ++owner.page;
                owner.adapter.notifyDataSetChanged();
            } else if (count == 0 && owner.adapter.getCount() > 0) {
                // Zero new items with rows already shown means the end was reached; zero with
                // nothing shown falls through to the empty layout.
                Toast.makeText(owner, R.string.no_data, Toast.LENGTH_LONG).show();
            } else {
                owner.showLoadingFailLayout(owner.loadingFailLayout, false,
                        R.string.no_try_goods, R.drawable.empty, null);
            }
        } else {
            // Failure shows the network layout, whose retry asks again for the current page.
            owner.showLoadingFailLayout(owner.loadingFailLayout, true,
                    R.string.loading_network_fail_text,
                    R.drawable.no_network, new TrialCenterRetryListener(this));
        }
    }
}

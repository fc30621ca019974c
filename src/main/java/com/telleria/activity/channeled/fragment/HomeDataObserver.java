/*
 * Handles the home data result event for ChannelMainFragment. For that event it first closes the
 * loading dialog, then either shows and renders the content on flag 0 or puts up the failure view
 * with a retry button.
 */
package com.telleria.activity.channeled.fragment;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 *  首页数据观察器
 */
class HomeDataObserver implements IRunnableWithParams {
    final ChannelMainFragment fragment;

    HomeDataObserver(ChannelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(String eventKey, Object[] params) {
        if ("channel_main_home_envent".equals(eventKey)) {
            DialogUtils.closeLoadingDialog();
            int flag = (Integer) params[0];
            if (flag == 0) {
                fragment.loadingFailLayout.setVisibility(View.GONE);
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.getPageName();
            } else {
                // The retry listener holds this observer and reaches the fragment through its
                // fragment field, restarting the load through initImageLoader.
                fragment.showFailView(fragment.loadingFailLayout, true, R.string.loading_network_fail_text, R.drawable.no_network, new RetryClickListener(this));
            }
        }
    }
}

/*
 * Handles replies for two request types on the history list screen, and closes the loading dialog
 * first on every reply. For the history list event, code 0 appends the returned page to
 * channelList. Code -4 with an empty list shows the no-data layout, and any other result shows a
 * network-failure layout whose retry reloads. For the cancel event, success clears the list and
 * reloads it from scratch; otherwise a toast is shown.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.List;

class HistoryChannelResultHandler implements IRunnableWithParams {
    HistoryChannelResultHandler(HistoryChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(String type, Object[] params) {
        DialogUtils.closeLoadingDialog();
        // params[0] must be an Integer status code, and for the history event params[1] carries
        // the page of MyChanneledBean.
        int code = (Integer) params[0];
        if ("channel_my_history_channeled_event".equals(type)) { //历史承销列表
            if (code == 0) {
                activity.loadingFailLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                List<MyChanneledBean> myChannels = (List<MyChanneledBean>) params[1];
                if (myChannels != null) {
                    activity.channelList.addAll(myChannels);
                    activity.listAdapter.notifyDataSetChanged();
                } else if (activity.pageIndex > 1) {
                    ToastUtils.showLong(activity.context, activity.getString(R.string.no_data));
                }
                // This also runs after a successful load, so a first load that yields no rows
                // switches to the empty layout.
                if (activity.channelList.size() == 0) {
                    activity.showLoadingFailLayout(activity.loadingFailLayout, false, R.string.channeled_my_channel_nodata, R.drawable.my_sale_empty, null);
                }
                activity.listView.onRefreshComplete();
            } else if (code == -4 && activity.channelList.size() == 0) {
                activity.showLoadingFailLayout(activity.loadingFailLayout, false, R.string.channeled_my_channel_nodata, R.drawable.my_sale_empty, null);
                activity.listView.onRefreshComplete();
            } else {
                activity.showLoadingFailLayout(activity.loadingFailLayout, true, R.string.loading_network_fail_text, R.drawable.no_network, new RetryClickListener(HistoryChannelResultHandler.this));
                activity.listView.onRefreshComplete();
            }
        } else if ("channel_cancel_channeled_event".equals(type)) {//取消承销
            if (code == 0) {
                // The history branch only ever adds to channelList, so the list is cleared first
                // to keep the reloaded rows from being appended after the stale ones.
                activity.channelList.clear();
                activity.listAdapter.notifyDataSetChanged();
                activity.loadHistoryData();
            } else if (code == -4) {
                ToastUtils.showLong(activity.context, params[0].toString());
            } else {
                ToastUtils.showLong(activity.context, activity.getString(R.string.cancel_channel_fail));
            }
        }
    }

    final HistoryChannelListActivity activity;
}

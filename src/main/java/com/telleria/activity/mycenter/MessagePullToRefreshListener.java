/*
 * Drives paging of the message list: pulling down resets to the first page and reloads, pulling up
 * loads the next page unless all messages are loaded.
 */
package com.telleria.activity.mycenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class MessagePullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MessageActivity activity;
	MessagePullToRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.lastMsgId = 1;
		// The list is cleared and redrawn before loading, so old rows vanish at once.
		activity.messages.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example 20 loaded with a count of 20 stops paging with a toast.
		if (activity.messages.size() == activity.unusedCount) {
			ToastUtils.showShort(activity,
					activity.getResources().getString(R.string.no_data));
			activity.listView.onRefreshComplete();
		} else {
			activity.pageIndex++;
			activity.loadMessages();
		}
	}
	
}

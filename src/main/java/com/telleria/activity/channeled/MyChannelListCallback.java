/*
 * Handles two events for MyChannelListActivity: loading a page of the user's channels and
 * cancelling one. A loaded page is appended to channelList and the adapter is refreshed. An empty
 * result, a -4 code with no rows, or any other failure swaps in the fail layout, and only the
 * network-failure case adds a reload button. A successful cancel clears the list, notifies the
 * team detail manager with initialPage and reloads from page one.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.bean.channel.MyChanneledMannager;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.List;

class MyChannelListCallback implements IRunnableWithParams
{
	final MyChannelListActivity activity;

	MyChannelListCallback(MyChannelListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run(String eventName, Object[] params)
	{
		int resultCode = (int) params[0];
		// The loading dialog is closed for every event, before the event name is checked.
		DialogUtils.closeLoadingDialog();
		if ("channel_my_channeled_event".equals(eventName))
		{
			if (resultCode == 0)
			{
				activity.loadingFailLayout.setVisibility(View.GONE);
				activity.contentLayout.setVisibility(View.VISIBLE);
				List<MyChanneledBean> list = (List<MyChanneledBean>) params[1];

				// The right title button is hidden whenever the manager's isEndGoods reports
				// false.
				if (!MyChanneledMannager.getInstance().isEndGoods())
				{
					activity.titleBar.setRightBtnVisibility(View.GONE);
				}

				if (list != null)
				{
					activity.channelList.addAll(list);
					activity.listAdapter.notifyDataSetChanged();
				}
				else
				{
					// A null list beyond the first page only shows a no-data toast; on page 1 the
					// empty check below shows the empty layout instead.
					if (activity.pageIndex > 1)
					{
						ToastUtils.showLong(activity.context, activity.getString(R.string.no_data));
					}
				}

				if (activity.channelList.size() == 0)
				{
					activity.showLoadingFailLayout(activity.loadingFailLayout, false,
							R.string.channeled_my_channel_nodata, R.drawable.my_sale_empty, null);
				}

				activity.listView.onRefreshComplete();
			}
			else if (resultCode == -4 && activity.channelList.size() == 0)
			{
				// A -4 code counts as no data only when the list is empty; a -4 arriving with rows
				// already shown falls through to the network-failure branch.
				activity.showLoadingFailLayout(activity.loadingFailLayout, false,
						R.string.channeled_my_channel_nodata, R.drawable.my_sale_empty, null);
				activity.listView.onRefreshComplete();
			}
			else
			{
				activity.showLoadingFailLayout(activity.loadingFailLayout, true,
						R.string.loading_network_fail_text, R.drawable.no_network, new ReloadClickListener(this));
				activity.listView.onRefreshComplete();
			}
		}
		else if ("channel_cancel_channeled_event".equals(eventName))
		{
			if (resultCode == 0)
			{
				// Clearing before the reload keeps page 1 from being appended to the old rows.
				activity.channelList.clear();
				activity.listAdapter.notifyDataSetChanged();
				TeamDeailMannager.getInstance().noticeUpdateTeam("team_detail_exit_event",
						activity.initialPage);
				activity.pageIndex = 1;
				activity.loadMyChannelData();
			}
			else
			{
				if (resultCode == -4)
				{
					// For -4 the second parameter carries a message that is shown as it is.
					ToastUtils.showLong(activity.context, params[1].toString());
				}
				else
				{
					ToastUtils.showLong(activity.context, activity.getString(R.string.cancel_channel_fail));
				}
			}
		}
	}
}

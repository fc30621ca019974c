/*
 * Shows a paged, pull-to-refresh list of the user's past channel entries, loaded through
 * MyChanneledMannager with a first argument of 1. Results for the history and cancel events go to
 * HistoryChannelResultHandler, which is registered in initViews and removed in onDestroy. Pulling
 * down restarts at page 1 and clears the list; pulling up asks for the next page. The list, page
 * counter and placeholder drawables are package-private so that the handler, adapter and listeners
 * in this package can reach them.
 */
package com.telleria.activity.channeled;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.bean.channel.MyChanneledMannager;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryChannelListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.content_layout)
	FrameLayout contentLayout;
	@ViewInject(R.id.mListView)
	PullToRefreshListView listView;
	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	/**
	 * Backs listAdapter and is filled by the result handler. The refresh paths clear it before
	 * requesting page 1.
	 */
	List<MyChanneledBean> channelList = new ArrayList<MyChanneledBean>();
	HistoryChannelAdapter listAdapter = new HistoryChannelAdapter(this);
	/**
	 * The page to request next. For example, two pull-ups from the start request pages 2 and then
	 * 3.
	 */
	int pageIndex = 1;
	int[] placeholderImages = { R.drawable.end_goods_v0, R.drawable.end_goods_v1, R.drawable.end_goods_v2, R.drawable.end_goods_v3, R.drawable.end_goods_v4,
			R.drawable.end_goods_v5 };

	/**
	 * A single handler instance serves both registered event names, and the same instance is
	 * passed to removeObserver.
	 */
	private IRunnableWithParams observer = new HistoryChannelResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channeled_activity_mychannel_list_layout);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {

		MyChanneledMannager.getInstance().addObserver("channel_cancel_channeled_event", this, observer);
		MyChanneledMannager.getInstance().addObserver("channel_my_history_channeled_event", this, observer);

		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setTitleText(getString(R.string.channeled_history_channel_title));

		// BOTH enables pull-down for refresh and pull-up for the next page through the two
		// OnRefreshListener2 callbacks.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		titleBar.setLeftOnClickListener(new FinishClickListener(this));
		listView.setOnItemClickListener(new HistoryChannelItemClickListener(this));

		loadHistoryData();
	}

	/**
	 * Hides the content and clears the list until the result arrives, which starts again at
	 * page 1.
	 */
	final void loadHistoryData() {
		contentLayout.setVisibility(View.GONE);
		channelList.clear();
		pageIndex = 1;
		DialogUtils.createLoadingDialog(context).show();
		MyChanneledMannager.getInstance().myChanneledData(1, pageIndex, "channel_my_history_channeled_event");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyChanneledMannager.getInstance().removeObserver("channel_cancel_channeled_event", this, observer);
		MyChanneledMannager.getInstance().removeObserver("channel_my_history_channeled_event", this, observer);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Clears and redraws before the request, so stale rows are not shown while page 1 is
		// loading.
		channelList.clear();
		listAdapter.notifyDataSetChanged();
		pageIndex = 1;
		MyChanneledMannager.getInstance().myChanneledData(1, pageIndex, "channel_my_history_channeled_event");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Increments before requesting, so pulling up from page 1 requests page 2.
		pageIndex++;
		MyChanneledMannager.getInstance().myChanneledData(1, pageIndex, "channel_my_history_channeled_event");
	}
}

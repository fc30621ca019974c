/*
 * Shows a paged, pull-to-refresh list of the user's current channel entries, loaded through
 * MyChanneledMannager with a first argument of 0. Replies for the list and cancel events go to
 * MyChannelListCallback, which is registered in initViews and removed in onDestroy. The title
 * bar's right button opens the history screen, and showDeleteDialog asks for confirmation before
 * CancelChanneledListener cancels the entry at the given position. Pull-down restarts at page 1;
 * pull-up requests the next page.
 */
package com.telleria.activity.channeled;

import android.app.AlertDialog;
import android.app.Dialog;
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

public class MyChannelListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	@ViewInject(R.id.title_bar)
	TitleBar titleBar;
	@ViewInject(R.id.content_layout)
	FrameLayout contentLayout;
	@ViewInject(R.id.mListView)
	PullToRefreshListView listView;
	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	int initialPage;
	List<MyChanneledBean> channelList = new ArrayList<MyChanneledBean>();
	/**
	 * Starts at 1. Only onPullDownToRefresh resets it, and onPullUpToRefresh advances it before
	 * each request.
	 */
	int pageIndex = 1;
	ChanneledListAdapter listAdapter = new ChanneledListAdapter(this);
	/**
	 * Six placeholder drawables, package-private so other classes in the package can use them.
	 */
	int[] placeholderImages = { R.drawable.goods_v0, R.drawable.goods_v1, R.drawable.goods_v2, R.drawable.goods_v3, R.drawable.goods_v4, R.drawable.goods_v5 };

	/**
	 * One callback instance handles both events. The same reference must be passed to
	 * removeObserver for unregistering to match.
	 */
	private IRunnableWithParams observer = new MyChannelListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channeled_activity_mychannel_list_layout);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		// Registered before loadMyChannelData runs at the end of initViews, so the first reply has
		// a listener.
		MyChanneledMannager.getInstance().addObserver("channel_my_channeled_event", this, observer);
		MyChanneledMannager.getInstance().addObserver("channel_cancel_channeled_event", this, observer);

		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setTitleText(getString(R.string.channeled_my_channel_title));
		// The right button gets an icon here, and HistoryClickListener handles it below.
		titleBar.setRightBtnIcon(R.drawable.icon_sale_history);

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);

		titleBar.setLeftOnClickListener(new BackClickListener(this));
		titleBar.setRightOnClickListener(new HistoryClickListener(this));

		loadMyChannelData();
	}

	/**
	 * The negative button has no listener and just closes the dialog. The positive one hands the
	 * row position to CancelChanneledListener.
	 */
	final void showDeleteDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(R.string.dialog_depot_delete));
		builder.setMessage(getResources().getString(R.string.channeled_my_channel_del_text));
		builder.setNegativeButton(getResources().getString(R.string.cancel_text), null);
		builder.setPositiveButton(getResources().getString(R.string.ok_text), new CancelChanneledListener(this, position));
		Dialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Hides the content and shows a loading dialog, then requests whatever page pageIndex holds.
	 * Unlike a pull-down, it neither clears the list nor resets the page.
	 */
	final void loadMyChannelData() {
		contentLayout.setVisibility(View.GONE);
		DialogUtils.createLoadingDialog(context).show();
		MyChanneledMannager.getInstance().myChanneledData(0, pageIndex, "channel_my_channeled_event");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyChanneledMannager.getInstance().removeObserver("channel_cancel_channeled_event", this, observer);
		MyChanneledMannager.getInstance().removeObserver("channel_my_channeled_event", this, observer);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Empties the list and redraws before asking for page 1 again, so old rows do not stay
		// visible during the reload.
		channelList.clear();
		listAdapter.notifyDataSetChanged();
		pageIndex = 1;
		MyChanneledMannager.getInstance().myChanneledData(0, pageIndex, "channel_my_channeled_event");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Moves to the next page before asking, so replies for pull-ups arrive for pages 2, 3 and
		// so on.
		pageIndex++;
		MyChanneledMannager.getInstance().myChanneledData(0, pageIndex, "channel_my_channeled_event");
	}
}

/*
 * Shows a paged ranking of teams in a pull-to-refresh list that can be filtered and searched.
 * onCreate injects the views, registers this activity as the observer of Channeled.teamSortEvent,
 * and then builds the list and requests page 1 with the current filter. Each reply arrives in run,
 * which replaces or appends rows and advances pageIndex, while a filter returned by
 * TeamFilterActivity resets paging to page 1 and requests again. onTeamEvent updates one row's
 * state by team id without reloading the list.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.adapter.channeled.RankingTeamAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.callback.TeamItemClickListener;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapTools;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TeamSortActivity extends BaseTeamDetailActivity implements
		IRunnableWithParams {
	@ViewInject(R.id.listview)
	private PullToRefreshListView listView;
	/**
	 * Shared by reference with the adapter and the item click listener, so it is changed in place
	 * with clear and addAll and is never replaced.
	 */
	private ArrayList<UnderWrittingTeamBean> teamList;
	private RankingTeamAdapter teamAdapter;
	@ViewInject(R.id.filter_btn)
	private ImageView filterButton;
	/**
	 * Null until the filter screen returns one; it is passed unchanged to every list request.
	 */
	HashMap<String, Object> filterParams;
	/**
	 * Next page to request. It starts at 1, is reset to 1 by a new filter and grows only after a
	 * successful load.
	 */
	int pageIndex = 1;

	private void setupList() {
		teamList = new ArrayList<UnderWrittingTeamBean>();
		teamAdapter = new RankingTeamAdapter(this, teamList,
				R.layout.layout_team_info_item, true);

		listView.setMode(Mode.BOTH);
		listView.setAdapter(teamAdapter);
		listView.setOnRefreshListener(new TeamSortRefreshListener(this));
		listView.setOnItemClickListener(new TeamItemClickListener(teamList,
				true));
		Channeled.getInstance().getTeamSortList(pageIndex, filterParams,
				Channeled.teamSortEvent);
	}

	private void registerObserver() {
		Channeled.getInstance().addObserver(Channeled.teamSortEvent, this, this);
	}

	private void unregisterObserver() {
		Channeled.getInstance().removeObserver(Channeled.teamSortEvent, this,
				this);
	}

	@Override
	protected void onTeamEvent(Object... params) {
		// Rows are matched by parsing team_id's string form back to an Integer, which is unboxed
		// for a numeric comparison with teamId; only the first matching row is updated.
		if (teamList != null && params != null && params.length >= 2) {
			int state = (Integer) params[0];
			int teamId = (Integer) params[1];

			for (UnderWrittingTeamBean item : teamList) {
				if (Integer.valueOf(item.getTeam_id() + "") == teamId) {
					item.setState(state);
					break;
				}
			}
			teamAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A returned filter marks the filter icon as active and restarts paging at page 1. The
			// loading dialog shown here is closed in run.
			if (resultCode == RESULT_OK) {
				filterParams = (HashMap<String, Object>) data
						.getSerializableExtra("params");
				if (filterParams != null) {
					filterButton.setImageResource(R.drawable.icon_filter_selected);
					pageIndex = 1;
					Channeled.getInstance().getTeamSortList(pageIndex,
							filterParams, Channeled.teamSortEvent);
					showLoadingDialog();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({ R.id.back_btn, R.id.filter_btn, R.id.linear_search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.filter_btn: {
			Intent intent = new Intent(this, TeamFilterActivity.class);
			if (filterParams != null) {
				intent.putExtra("param", filterParams);
			}
			startActivityForResult(intent, 1);
		}
			break;
		case R.id.linear_search: {
			AppConfig.placeholderBitmap = BitmapTools
					.getBlurBitmap(TeamSortActivity.this);
			Intent intent1 = new Intent(this, SearchTeamActivity.class);
			startActivity(intent1);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_sort);
		ViewUtils.inject(this);
		// The observer is registered before setupList issues the first request, so that reply has
		// a listener.
		registerObserver();
		setupList();
	}

	@Override
	protected void onDestroy() {
		unregisterObserver();
		super.onDestroy();
	}

	@Override
	public void run(String key, Object[] params) {
		// The loading dialog is dismissed for every key, before the key is checked.
		dismissLoadingDialoog();
		int code = (Integer) params[0];
		if (key.equals(Channeled.teamSortEvent)) {
			listView.onRefreshComplete();
			// Code 0 carries the page's teams in params[1]. On page 1 the old rows are cleared
			// first, so a refresh or a new filter replaces the list while later pages append. Code
			// -4 also empties the list on page 1. Every non-zero code shows its message and leaves
			// pageIndex unchanged.
			if (code == 0) {
				if (pageIndex == 1 && teamList != null && teamList.size() > 0) {

					teamList.clear();
				}
				teamList.addAll((Collection<? extends UnderWrittingTeamBean>) params[1]);
				teamAdapter.notifyDataSetChanged();
				pageIndex++;
			} else if (code == -4) {
				if (pageIndex == 1 && teamList != null && teamList.size() > 0) {
					teamList.clear();
					teamAdapter.notifyDataSetChanged();
				}
				T((String) params[1]);
			} else {
				T((String) params[1]);
			}
		}
	}

}

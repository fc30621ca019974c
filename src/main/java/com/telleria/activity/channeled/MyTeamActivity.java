/*
 * Shows two lists of teams, the ones the user created and the ones the user joined, each loaded
 * page by page through Channeled with its own page counter. Both replies arrive in run. A page-1
 * reply replaces that list, later pages append to it, and each list's "show more" row is shown or
 * hidden from the size of the reply. onTeamEvent resets both counters and reloads everything. When
 * both lists come back empty, an empty-state layout replaces the content, and a network error
 * offers a retry through RefreshClickListener.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.adapter.channeled.TeamAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;

/**
 * 我的小队页面
 */
public class MyTeamActivity extends BaseTeamDetailActivity implements IRunnableWithParams {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.listview_create)
	private ScrollViewListView createdListView;
	@ViewInject(R.id.listview_join)
	private ScrollViewListView joinedListView;
	@ViewInject(R.id.linear_showmore_one)
	private LinearLayout showMoreCreatedLayout;
	@ViewInject(R.id.linear_showmore_two)
	private LinearLayout showMoreJoinedLayout;
	@ViewInject(R.id.layout_container)
	FrameLayout containerLayout;
	@ViewInject(R.id.tv1)
	private TextView emptyCreatedText;
	@ViewInject(R.id.tv2)
	private TextView emptyJoinedText;

	/**
	 * Both lists are created in initViews and shared with their adapters, so run changes them in
	 * place and then notifies the adapter.
	 */
	ArrayList<UnderWrittingTeamBean> createdTeams;
	ArrayList<UnderWrittingTeamBean> joinedTeams;
	private TeamAdapter createdAdapter;
	private TeamAdapter joinedAdapter;
	private TeamItemClickListener itemClickListener;

	/**
	 * Set when the matching list's first page comes back with errCode -4. The empty-state layout
	 * is shown only once both are true.
	 */
	private boolean createdEmpty = false;
	private boolean joinedEmpty = false;
	/**
	 * The next page to request for each list. Each counter advances only when a reply brings at
	 * least one team.
	 */
	private int createdPage = 1;
	private int joinedPage = 1;

	private void registerObservers() {
		Channeled.getInstance().addObserver(Channeled.channeledMyTeamMyCreate, this, this);
		Channeled.getInstance().addObserver(Channeled.channeledMyTeamMyJoin, this, this);
	}

	private void unregisterObservers() {
		Channeled.getInstance().removeObserver(Channeled.channeledMyTeamMyCreate, this, this);
		Channeled.getInstance().removeObserver(Channeled.channeledMyTeamMyJoin, this, this);
	}

	private void initViews() {
		itemClickListener = new TeamItemClickListener(this);
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getString(R.string.my_team));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new ChanneledMainClickListener(this));
		createdTeams = new ArrayList<UnderWrittingTeamBean>();
		joinedTeams = new ArrayList<UnderWrittingTeamBean>();
		createdAdapter = new TeamAdapter(this, createdTeams, R.layout.layout_team_info_item);
		joinedAdapter = new TeamAdapter(this, joinedTeams, R.layout.layout_team_info_item);
		// The joined list hides the member display that the created list keeps.
		joinedAdapter.setIsShowMember(false);

		createdListView.setAdapter(createdAdapter);
		joinedListView.setAdapter(joinedAdapter);

		createdListView.setOnItemClickListener(itemClickListener);
		joinedListView.setOnItemClickListener(itemClickListener);

		loadTeamLists();
	}

	/**
	 * Both requests go out together under a single loading dialog, and each reply calls
	 * dismissLoadingDialoog in run.
	 */
	final void loadTeamLists() {
		showLoadingDialog();
		Channeled.getInstance().getMyTeamCreateData(createdPage);
		Channeled.getInstance().getMyTeamJoinData(joinedPage);
	}

	/**
	 * Setting both counters to 1 makes the next replies clear their lists in run before adding
	 * items, so the lists are rebuilt from scratch.
	 */
	@Override
	protected void onTeamEvent(Object... params) {
		createdPage = 1;
		joinedPage = 1;
		loadTeamLists();
	}

	/**
	 * Each "show more" row asks only for its own list's next page, using the counter that the last
	 * reply advanced.
	 */
	@OnClick({ R.id.linear_showmore_one, R.id.linear_showmore_two })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_showmore_one:
			showLoadingDialog();
			Channeled.getInstance().getMyTeamCreateData(createdPage);
			break;
		case R.id.linear_showmore_two:
			showLoadingDialog();
			Channeled.getInstance().getMyTeamJoinData(joinedPage);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_team);
		registerObservers();
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterObservers();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens ChanneledMainActivity and consumes the key, so this activity is not finished
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, ChanneledMainActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void run(String eventName, Object[] params) {
		dismissLoadingDialoog();
		int errCode = (Integer) params[0];
		// Gives the container at least the screen height minus 48 dp and the status bar height.
		containerLayout.setMinimumHeight(ScreenUtils.getScreenHeight(this) - ValueUtils.dp2px(this, 48.0F) - ScreenUtils.getStatusHeight(this));

		if (errCode == 0) { // success
			ArrayList<UnderWrittingTeamBean> teams;
			if (eventName.equals(Channeled.channeledMyTeamMyCreate)) {

				// On a page-1 reply the old items are dropped, so a reload replaces the list
				// instead of appending to it.
				if (createdPage == 1 && createdTeams != null && createdTeams.size() > 0) {
					createdTeams.clear();
				}
				teams = (ArrayList<UnderWrittingTeamBean>) params[1];
				if (teams != null && teams.size() > 0) {
					// Here && binds tighter than ||. "Show more" is hidden when page 1 has fewer
					// than 3 teams, or a later page has fewer than 5. For example, 3 teams on page
					// 1 keep it visible, and 4 teams on page 2 hide it.
					if (createdPage == 1 && teams.size() < 3 || createdPage > 1 && teams.size() < 5) { // 小于3，5条时，隐藏加载更多提示；
						showMoreCreatedLayout.setVisibility(View.GONE);
					} else {
						showMoreCreatedLayout.setVisibility(View.VISIBLE);
					}
					// Advanced only after a non-empty reply, so an empty reply leaves the counter
					// where it was.
					createdPage++;
					createdTeams.addAll(teams);
				}

				createdAdapter.notifyDataSetChanged();
			} else if (eventName.equals(Channeled.channeledMyTeamMyJoin)) {
				if (joinedPage == 1 && joinedTeams != null && joinedTeams.size() > 0) {
					joinedTeams.clear();
				}
				teams = (ArrayList<UnderWrittingTeamBean>) params[1];
				if (teams != null && teams.size() > 0) {
					if (joinedPage == 1 && teams.size() < 3 || joinedPage > 1 && teams.size() < 5) {
						showMoreJoinedLayout.setVisibility(View.GONE);
					} else {
						showMoreJoinedLayout.setVisibility(View.VISIBLE);
					}
					joinedPage++;
					joinedTeams.addAll(teams);
				}
				joinedAdapter.notifyDataSetChanged();
			}
		} else if (errCode == -4) { // empty
			if (eventName.equals(Channeled.channeledMyTeamMyCreate)) {
				showMoreCreatedLayout.setVisibility(View.GONE);
				if (createdPage == 1) {
					createdTeams.clear();
					createdAdapter.notifyDataSetChanged();
					// The text for an empty single list is hidden here as well; emptiness is only
					// shown once both lists are empty.
					emptyCreatedText.setVisibility(View.GONE);
					createdEmpty = true;
				}
			}
			if (eventName.equals(Channeled.channeledMyTeamMyJoin)) {
				if (joinedPage == 1) {
					joinedTeams.clear();
					joinedAdapter.notifyDataSetChanged();
					joinedEmpty = true;
					emptyJoinedText.setVisibility(View.GONE);
				}
				showMoreJoinedLayout.setVisibility(View.GONE);
			}

			// The flags are only ever set to true in this file. Once both lists have reported
			// empty, every later -4 reply shows the empty layout again.
			if (createdEmpty && joinedEmpty) {
				showLoadingFailLayout(containerLayout, false, R.string.my_team_empty, R.drawable.my_team_empty, null);
			}
		} else if (errCode == -3) { // 网络出错,显示重新刷新页面
			showLoadingFailLayout(containerLayout, true, R.string.loading_network_fail_text, R.drawable.no_network, new RefreshClickListener(this));

		} else {
			T((String) params[1]);
		}
	}
}

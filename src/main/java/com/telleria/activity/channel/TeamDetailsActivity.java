/*
 * Shows one team's details and its goods, and lets the user join or leave the team. initView reads
 * the team id from the "id" extra (0 if missing), shows a loading dialog and requests the detail.
 * bindTeamDetail parses the JSON reply into team and fills the views, the action button and the
 * goods list. The load, join and leave requests report to separate callback classes. bindLoadRetry
 * wires the failure layout to a retry listener. leaveTeam uses the parsed team's id, so it needs
 * bindTeamDetail to have run first; joinTeam uses the id from the intent.
 */
package com.telleria.activity.channel;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.TeamGoodsAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.Team;
import com.telleria.api.GoodsApi;
import com.telleria.util.BitmapManager;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_teamdetails)
public class TeamDetailsActivity extends BaseActivity {
	@ViewInject(R.id.scroll)
	private ScrollView scrollView;

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.scroll_lv)
	private ScrollViewListView listView;
	
	@ViewInject(R.id.bt_center)
	Button centerButton;

	// 团队图标
	@ViewInject(R.id.iv_teamicon)
	private ImageView teamIcon;
	// 团队名字
	@ViewInject(R.id.tv_name)
	private TextView nameText;
	// 队长
	@ViewInject(R.id.tv_leader)
	private TextView leaderText;
	// 人数
	@ViewInject(R.id.tv_number)
	private TextView numberText;
	// 团队介绍
	@ViewInject(R.id.tv_info)
	private TextView infoText;
	// 团队介绍后面更多
	@ViewInject(R.id.tv_more)
	private TextView moreText;

	@ViewInject(R.id.loading_fail_layout)
	LinearLayout loadFailLayout;

	@ViewInject(R.id.text_loading_fail)
	TextView loadFailText;
	private TeamGoodsAdapter goodsAdapter;
	private int teamId;
	Team team;

	private void initView() {
		teamId = getIntent().getIntExtra("id", 0);

		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText("团队详情");
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setLeftOnClickListener(new TeamBackListener(this));
		
		listView.setOnItemClickListener(new TeamItemClickListener(this));
		moreText.setOnClickListener(new TeamMoreClickListener(this));
		
		DialogUtils.createLoadingDialog(context).show();
		loadTeamDetail();
		
		// Scrolls back to the top so the embedded list does not leave the page scrolled down.
		scrollView.smoothScrollTo(0, 0);
	}

	final void loadTeamDetail() {
		GoodsApi.getTeamDetial(this, teamId, new TeamDetailCallback(this));
	}

	final void bindLoadRetry() {
		loadFailLayout.setOnClickListener(new LoadRetryClickListener(this));
	}

	protected void joinTeam() {
		DialogUtils.createLoadingDialog(this).show();
		GoodsApi.joinTeam(this, teamId, new TeamJoinCallback(this));
	}

	protected void leaveTeam() {
		DialogUtils.createLoadingDialog(this).show();
		GoodsApi.leaveTeam(this, team.getId(), new TeamLeaveCallback(this));
	}

	/**
	 * fastjson maps the content onto Team. The button shows "已加入" when the user has joined and
	 * owns the team, "退出" when the user has joined without owning it, and "申请加入" when the user has
	 * not joined.
	 */
	protected void bindTeamDetail(String content) {
		team = JSON.parseObject(content, Team.class);
		nameText.setText(team.getName());
		numberText.setText("人数:" + team.getMembers());
		infoText.setText(team.getDesc());
		leaderText.setText("团长:" + team.getOwner_name());
		BitmapManager.getBitmapUtils(this).display(teamIcon, team.getLogo());
		
		if ("y".equals(team.getJoined())) {
			if ("y".equals(team.getOwned())) {
				centerButton.setText("已加入");
				centerButton.setClickable(false);
			} else {
				centerButton.setText("退出");
			}
		} else {
			centerButton.setText("申请加入");
		}
		centerButton.setOnClickListener(new TeamJoinClickListener(this));

		goodsAdapter = new TeamGoodsAdapter(this);
		goodsAdapter.setDatas(team.getHave_goods());
		listView.setAdapter(goodsAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		initView();
	}
}

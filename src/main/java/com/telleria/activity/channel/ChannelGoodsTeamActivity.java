/*
 * Lists the teams that underwrite one product, taken from a JSON string in the intent extra
 * intent_team_key. initViews parses that string into Team objects with JsonUtils.JSON2Array and
 * shows them through ChannelTeamAdapter. A missing string or an empty result switches to the
 * failure layout instead.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.ChannelTeamAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.Team;
import com.telleria.common.JsonUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.List;

public class ChannelGoodsTeamActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.fragment_listview)
	private ListView teamListView;

	@ViewInject(R.id.text_loading_fail)
	public TextView loadFailText;

	@ViewInject(R.id.img_no_fail)
	public ImageView noFailImage;

	@ViewInject(R.id.loading_fail_layout)
	private LinearLayout loadFailLayout;

	/**
	 * A true isload always shows the failure layout; with false, the failure layout appears only
	 * when teams is null or empty, and otherwise the list is shown. Both failure paths use the
	 * same text and hide noFailImage.
	 */
	public void loadFailShowLayout(boolean isload, List<?> teams) {
		if (isload) {
			// 加载失败
			loadFailText.setText("还没有团队承销该产品");
			loadFailLayout.setVisibility(View.VISIBLE);
			teamListView.setVisibility(View.GONE);
			noFailImage.setVisibility(View.GONE);
		} else {
			if (null == teams || teams.size() <= 0) {
				loadFailText.setText("还没有团队承销该产品");
				loadFailLayout.setVisibility(View.VISIBLE);
				teamListView.setVisibility(View.GONE);
				noFailImage.setVisibility(View.GONE);
			} else {
				loadFailLayout.setVisibility(View.GONE);
				teamListView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText("承销团队");
		// 设置返回事件
		titleBar.setLeftOnClickListener(new GoodsTeamBackClickListener(
				ChannelGoodsTeamActivity.this));

		Intent i = getIntent();
		String teamstring = "";
		// getStringExtra returns null for an absent key, and TextUtils.isEmpty treats that like an
		// empty string.
		if (null != i) {
			teamstring = i.getStringExtra("intent_team_key");
		}
		if (!TextUtils.isEmpty(teamstring)) {
			@SuppressWarnings("unchecked")
			List<Team> teams = JsonUtils.JSON2Array(teamstring, Team.class);
			if (null != teams && teams.size() > 0) {
				// 团队列表
				ChannelTeamAdapter adapter = new ChannelTeamAdapter(context, teams);
				teamListView.setAdapter(adapter);
			} else {
				// A parse result that is null or has no teams ends on the failure layout.
				loadFailShowLayout(true, teams);
			}
		} else {
			loadFailShowLayout(true, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_goods_team);
		ViewUtils.inject(this);
		initViews();
	}
}

/*
 * Channel home screen holding two fragments in one container; the tab strip or the "index" extra
 * chooses which is visible. Both fragments are added once and then switched with hide and show, so
 * each keeps its state. It also listens for a no-data event and passes team events from the base
 * class to the main fragment.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.channeled.fragment.ChannelClassifyFragment;
import com.telleria.activity.channeled.fragment.ChannelMainFragment;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.common.OnItemClickListener;
import com.telleria.util.ValueUtils;
import com.telleria.widget.PagerSlidingTabStrip;
import com.xinyi.wjy.R;

public class ChanneledMainActivity extends BaseTeamDetailActivity {

	@ViewInject(R.id.titleBar)
	RelativeLayout titleBar;

	@ViewInject(R.id.iv_back)
	private ImageView backButton;

	@ViewInject(R.id.pager_tabs)
	PagerSlidingTabStrip tabStrip;

	@ViewInject(R.id.channel_main_no_data)
	LinearLayout noDataLayout;

	@ViewInject(R.id.channel_main_fragment)
	FrameLayout fragmentContainer;

	private ChannelMainFragment mainFragment;
	private ChannelClassifyFragment classifyFragment;

	private void initViews() {
		// Registered here and removed in onDestroy. homeObserver is assigned by a field
		// initializer, which runs before onCreate even though it is declared lower.
		ChannelMainMannager.newInstance().addObserver("channel_home_no_data_event", this, homeObserver);
		backButton.setOnClickListener(new BackClickListener2(this));
		tabStrip.setTextSize(ValueUtils.sp2px(this, 16));
		tabStrip.setSelectedColor(0xFFFF5D90);
		tabStrip.setTextColor(0xFF252525);

		String[] channelTabs = getResources().getStringArray(R.array.channel_title_tabs);
		// tabClickListener is also set by a field initializer, so it is non-null here.
		tabStrip.setTabOnClickListener(tabClickListener);
		tabStrip.setTabsText(channelTabs);

		mainFragment = new ChannelMainFragment();
		classifyFragment = new ChannelClassifyFragment();

		// Both fragments must be added before showTab hides and shows them.
		addFragments();
		showTab(0);
	}

	/**
	 * Index 0 shows the main fragment and any other index shows the classify fragment, so an
	 * out-of-range extra falls to the classify tab.
	 */
	void showTab(int index) {
		tabStrip.setCurrentPosition(index);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (index == 0) {
			ft.hide(classifyFragment).show(mainFragment);
		} else {
			ft.hide(mainFragment).show(classifyFragment);
		}
		ft.commit();
	}

	private void addFragments() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.channel_main_fragment, mainFragment);
		ft.add(R.id.channel_main_fragment, classifyFragment);
		ft.commit();
	}

	private IRunnableWithParams homeObserver = new NoDataEventObserver(this);

	@Override
	protected void onTeamEvent(Object... params) {
		if (params == null || params.length < 2) {
			return;
		}
		int masterId = (Integer) params[0];
		int teamId = (Integer) params[1];
		if (mainFragment != null) {
			mainFragment.refreshData(masterId, teamId);
		}
	}

	private OnItemClickListener tabClickListener = new ItemClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channeled_activity_mian_layout);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChannelMainMannager.newInstance().removeObserver("channel_home_no_data_event", this, homeObserver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra gives tab 0. Fragments are reused, not created again.
		int index = intent.getIntExtra("index", 0);
		showTab(index);
	}

}

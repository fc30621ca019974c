/*
 * Shows one team's detail screen, whose layout depends on a state read from the launching intent.
 * The team id and state are stored in the TeamDeailMannager singleton, a loading dialog is shown
 * and the detail is requested. A TeamDetailCallback observer on "team_detail_event" receives the
 * answer. showTeamDetail then builds the lead view or the member view and starts a background blur
 * load of the goods image, whose bitmap comes back through setTopBackground. On destroy the
 * observer is removed and the singleton's data is cleared.
 */
package com.telleria.activity.channeled;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.common.AppConfig;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class TeamDetailActivity extends BaseTeamDetailActivity implements View.OnClickListener {

	private IRunnableWithParams observer = new TeamDetailCallback(this);

	/**
	 * Static, so its entries outlive any single activity instance; the values are soft references
	 * that the runtime may clear when memory is short.
	 */
	public static Map<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();

	@ViewInject(R.id.iv_back)
	private ImageView backButton;
	@ViewInject(R.id.more)
	private FrameLayout moreButton;
	@ViewInject(R.id.conentView)
	private FrameLayout contentView;

	private TeamLeadView stateOneView;
	private TeamDetailMemberView stateTwoView;

	void showTeamDetail() {
		contentView.setVisibility(View.VISIBLE);
		// Old child views and the references to them are dropped first, so a repeated call, for
		// example after onNewIntent, does not stack layouts or let setTopBackground reach a
		// removed view.
		contentView.removeAllViews();
		stateOneView = null;
		stateTwoView = null;
		// State 2, which is the intent default, builds the member view, and state 1 builds the
		// lead view; any other value leaves the container empty, and setTopBackground then does
		// nothing.
		switch (TeamDeailMannager.getInstance().getState()) {
		case 2:
			stateTwoView = new TeamDetailMemberView(activity);
			contentView.addView(stateTwoView.getView());
			break;
		case 1:
			stateOneView = new TeamLeadView(activity);
			contentView.addView(stateOneView.getView());
			break;
		}
		loadGoodsImage(TeamDeailMannager.getInstance().getGoods_img());
	}

	/**
	 * Sends the blurred bitmap to whichever state view showTeamDetail created; if neither exists,
	 * the bitmap is ignored.
	 */
	void setTopBackground(Bitmap bitmap) {
		if (stateOneView != null) {
			stateOneView.setTopBg(bitmap);
		} else if (stateTwoView != null) {
			stateTwoView.setTopBg(bitmap);
		}
	}

	private void loadGoodsImage(String imgUrl) {
		Integer teamId = TeamDeailMannager.getInstance().getTeamId();
		if (imgUrl != null) {
			// Any URL without "http" in it is treated as a relative path and gets the configured
			// image base prefixed; for example "/a.jpg" becomes that base followed by "/a.jpg".
			if (!imgUrl.contains("http")) {
				imgUrl = AppConfig.getImageUrl() + imgUrl;
			}
			// Loading runs on a plain new thread off the UI thread; a null URL skips it, and the
			// top background stays unset.
			BlurBitmapLoader blurBitmapLoader = new BlurBitmapLoader(this, imgUrl);
			Thread thread = new Thread(blurBitmapLoader);
			thread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channeled_activity_team_detail_layout);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Undoes the addObserver in initViews before the singleton's team data is cleared as this
		// screen goes away.
		TeamDeailMannager.getInstance().removeObserver("team_detail_event", this, observer);
		TeamDeailMannager.getInstance().clearData();
		super.onDestroy();

	}

	private void initViews() {
		TeamDeailMannager.getInstance().addObserver("team_detail_event", this, observer);
		readIntentAndLoad();
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	private void readIntentAndLoad() {
		// Stays hidden until showTeamDetail makes it visible again.
		contentView.setVisibility(View.GONE);
		// A missing team_id gives 0, and a missing state gives 2, which selects the member view.
		int teamId = getIntent().getIntExtra("team_id", 0);
		int state = getIntent().getIntExtra("state", 2);
		TeamDeailMannager.getInstance().setTeamId(teamId);
		TeamDeailMannager.getInstance().setState(state);
		// The dialog is held only in this local variable, and this class never dismisses it
		// itself.
		Dialog mDialog = DialogUtils.createLoadingDialog(activity);
		mDialog.show();
		TeamDeailMannager.getInstance().getTeamDetail();
	}

	@Override
	protected void onTeamEvent(Object... parms) {
		// parms[1] must be an Integer team id; the screen closes only if it matches the shown team
		// and is not already finishing.
		if (parms != null && parms.length >= 2) {
			int teamId = (Integer) parms[1];
			if (!isFinishing() && teamId == TeamDeailMannager.getInstance().getTeamId()) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			TeamDetailNavigator.getInstance().teamDetailFinish(activity);
			break;
		case R.id.more:
			Intent intent = new Intent(activity, TeamShowActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The navigator runs first, but the key is not consumed here and still goes on to
			// super.onKeyDown.
			TeamDetailNavigator.getInstance().teamDetailFinish(activity);
		}
		return super.onKeyDown(keyCode, event);
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeats the whole load: the content is hidden, a new loading dialog appears and the
		// detail is requested again.
		readIntentAndLoad();
	}
}

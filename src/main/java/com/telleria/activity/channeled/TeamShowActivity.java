/*
 * Displays one team's profile and lets the viewer join, quit or dissolve it, depending on the
 * membership state held by the TeamDeailMannager singleton. onCreate inflates and injects the
 * layout, registers one shared observer on four event keys of two managers, and then asks
 * TeamDeailMannager to load the team; onNewIntent repeats that load. Once teamShowBean is set,
 * bindTeamInfo fills the views and ends in updateStateView, which adapts the join button and the
 * leader row to state 0 (not joined), 1 (lead) or 2 (member). A join-button tap disables the
 * button and sends a request or opens a confirmation dialog; onTeamEvent re-enables the button
 * and, when the reported state differs from the stored one, shows the outcome and closes the
 * screen.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.bean.channel.TeamShowBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.Logger;
import com.telleria.util.PrefsUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

public class TeamShowActivity extends BaseTeamDetailActivity implements
		View.OnClickListener {
	@ViewInject(R.id.tv_team_info)
	private TextView teamInfoText;
	@ViewInject(R.id.layout_team_info)
	private LinearLayout teamInfoLayout;
	@ViewInject(R.id.layout_notice)
	private LinearLayout noticeLayout;
	@ViewInject(R.id.layout_lead_info)
	private LinearLayout leadInfoLayout;
	@ViewInject(R.id.iv_help)
	private ImageView helpButton;
	@ViewInject(R.id.tb_auto)
	ToggleButton autoToggle;
	@ViewInject(R.id.view_auto)
	private RelativeLayout autoLayout;
	@ViewInject(R.id.channelGoodslLayout)
	private LinearLayout goodsLayout;

	/**
	 * Must be assigned before bindTeamInfo or updateStateView runs, because both dereference it
	 * without a null check.
	 */
	TeamShowBean teamShowBean;
	private View rootView;

	@ViewInject(R.id.ivClose)
	private ImageView closeButton;
	@ViewInject(R.id.btn_join)
	TextView joinButton;
	@ViewInject(R.id.anim_layout)
	LinearLayout animLayout;
	/**
	 * Recomputed only in bindTeamInfo; nothing in this class changes it when the toggle is tapped.
	 */
	boolean autoEnabled = false;

	@ViewInject(R.id.iv_head)
	private CircleImageView headImage;
	@ViewInject(R.id.iv_lead_head)
	private CircleImageView leadHeadImage;
	@ViewInject(R.id.iv_lv)
	private ImageView levelImage;
	@ViewInject(R.id.tv_team_name)
	private TextView teamNameText;
	@ViewInject(R.id.tv_team_sale)
	private TextView saleText;
	@ViewInject(R.id.tv_team_sale_volumne)
	private TextView saleVolumeText;
	@ViewInject(R.id.tv_team_member)
	private TextView memberText;
	@ViewInject(R.id.tv_team_time)
	private TextView timeText;
	@ViewInject(R.id.view_team_time)
	private RelativeLayout timeLayout;
	@ViewInject(R.id.iv_banner)
	private ImageView bannerImage;
	@ViewInject(R.id.tv_goods_name)
	private TextView goodsNameText;
	@ViewInject(R.id.tv_new_notice)
	private TextView noticeText;
	@ViewInject(R.id.tv_profit)
	private TextView profitText;
	@ViewInject(R.id.tv_price)
	private TextView priceText;
	@ViewInject(R.id.tv_lead_name)
	private TextView leadNameText;
	@ViewInject(R.id.tv_lead_info)
	private TextView leadInfoText;

	/**
	 * Copies the fields of teamShowBean into the views and shows or hides the optional sections.
	 * It must run after teamShowBean is assigned, and it finishes with the state-specific layout,
	 * which can hide sections shown here.
	 */
	void bindTeamInfo() {
		BitmapUtils bitmapManager = BitmapManager.getTeamHeadBitmapUtils(
				context);
		bitmapManager.display(headImage, teamShowBean.getTeam_logo());

		BitmapUtils bitmapManager2 = BitmapManager.getUserHeadBitmapUtils(
				context);
		bitmapManager2.display(leadHeadImage, teamShowBean.getUser_logo());
		bitmapUtils.display(bannerImage, teamShowBean.getGoods_image());

		// Levels past the end of the icon table are clamped to the last icon. With six icons,
		// level 7 gives index 5 (team_lv5), while levels 0 to 5 map directly.
		int tl = teamShowBean.getTeam_level();
		if (tl >= teamLevelIcons.length) {
			levelImage.setImageResource(teamLevelIcons[teamLevelIcons.length - 1]);
		} else {
			levelImage.setImageResource(teamLevelIcons[tl]);
		}

		teamNameText.setText(teamShowBean.getTeam_name() + "");
		// Counts are turned into strings with + "" and passed through ValueUtils.numberToWan2Int
		// before they are placed into the localized format strings.
		saleText.setText(String.format(
				context.getString(R.string.sns_piece),
				ValueUtils.numberToWan2Int(context, teamShowBean.getSale_volume()
						+ "")));
		saleVolumeText.setText(context.getString(R.string.rmb)
				+ ValueUtils.numberToWan2Int(context, teamShowBean.getSales_amount()
						+ ""));
		memberText.setText(String.format(
				context.getString(R.string.team_show_team_member),
				ValueUtils.numberToWan2Int(context, teamShowBean.getMember() + "")));

		profitText.setText(teamShowBean.getGoods_profit());
		goodsNameText.setText(teamShowBean.getGoods_name());
		priceText.setText(ValueUtils.doubleTwo(teamShowBean.getGoods_price() + ""));

		// The remaining-days row appears only when is_state is false and end_day is positive. For
		// example, end_day 3 with is_state false shows "3", and end_day 0 hides the row.
		if (!teamShowBean.getIs_state() && teamShowBean.getEnd_day() > 0) {
			timeText.setText(String.format(getString(R.string.time_day_try),
					teamShowBean.getEnd_day()));
		} else {
			timeLayout.setVisibility(View.GONE);
		}

		// The notice stays hidden for non-members (state 0) even when one exists, and for every
		// state when the notice text is empty.
		if ((TeamDeailMannager.getInstance().getState() == 0)
				|| !StringUtils.isNoEmpty(teamShowBean.getNotice())) {
			noticeLayout.setVisibility(View.GONE);
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(teamShowBean.getNotice());
		}
		leadNameText.setText(teamShowBean.getUser_name() + "");
		if (StringUtils.isNoEmpty(teamShowBean.getLeda_intro())) {
			leadInfoLayout.setVisibility(View.VISIBLE);
			leadInfoText.setText(teamShowBean.getLeda_intro());
		} else {
			leadInfoLayout.setVisibility(View.GONE);
		}

		if (StringUtils.isNoEmpty(teamShowBean.getTeam_intro())) {
			teamInfoText.setText(teamShowBean.getTeam_intro());
			teamInfoLayout.setVisibility(View.VISIBLE);
		} else {
			teamInfoLayout.setVisibility(View.GONE);
		}

		// autoEnabled follows goods_continue on every bind, so a later rebind shows the current
		// setting.
		if (teamShowBean.getEnd_day() > 0) {
			// A goods_continue of 0 counts as enabled, so the toggle is checked for 0 and
			// unchecked for any other value.
			autoEnabled = teamShowBean.getGoods_continue() == 0;
			autoToggle.setChecked(autoEnabled);
			// updateStateView, called below, hides this row again for states 0 and 2, so the row
			// stays visible only for the lead.
			autoLayout.setVisibility(View.VISIBLE);
		} else {
			autoLayout.setVisibility(View.GONE);
		}

		// The goods card is hidden when the caller passed isChannelDetail=true or when there is no
		// goods image.
		if (getIntent().getBooleanExtra("isChannelDetail", false)
				|| !StringUtils.isNoEmpty(teamShowBean.getGoods_image())) {
			goodsLayout.setVisibility(View.GONE);
		} else {
			goodsLayout.setVisibility(View.VISIBLE);
		}

		updateStateView();
	}

	/**
	 * Reads the state from TeamDeailMannager on each call, so calling it after setState redraws
	 * the screen for the new role. A state outside 0 to 2 leaves the views untouched.
	 */
	private void updateStateView() {
		switch (TeamDeailMannager.getInstance().getState()) {
		case 0: // not join
			teamNameText.setTextColor(getResources().getColor(
					R.color.regis_account_exist));
			if (teamShowBean.getJoin_team()) {
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(getString(R.string.team_show_join_team));
			} else {
				// When the viewer cannot join and the stored flag is still true, the button is
				// hidden, a tip is anchored below the close button, and the preference is cleared
				// for later launches; firstShowFlag itself keeps its value in this instance. When
				// the flag is false, the button keeps its earlier visibility.
				if (firstShowFlag) {
					joinButton.setVisibility(View.GONE);

					new TeamTipPopup(context,
							getString(R.string.team_show_not_join_team_lable))
							.showAsPop(closeButton,
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					PrefsUtils.put(context, "isFrstrsShowTeam", false);
				}
			}
			leadHeadImage.setVisibility(View.VISIBLE);
			leadNameText.setVisibility(View.VISIBLE);
			autoLayout.setVisibility(View.GONE);
			break;
		case 1: // lead
			if (teamShowBean.getGoods_id() == 0) { // 还没选商品解散
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(getString(R.string.team_show_dissolve_team));
			} else {
				joinButton.setVisibility(View.GONE);
			}
			teamNameText.setTextColor(getResources().getColor(
					R.color.wallte_price));
			leadHeadImage.setVisibility(View.GONE);
			leadNameText.setVisibility(View.GONE);
			break;
		case 2: // member
			joinButton.setVisibility(View.VISIBLE);
			joinButton.setText(getString(R.string.team_show_quit_team));
			teamNameText.setTextColor(getResources().getColor(
					R.color.team_member));
			leadHeadImage.setVisibility(View.VISIBLE);
			leadNameText.setVisibility(View.VISIBLE);
			autoLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Loaded from the isFrstrsShowTeam preference in initViews, defaulting to true when the
	 * preference is absent.
	 */
	private Boolean firstShowFlag = true;

	/**
	 * Views must be injected before registerObservers runs, because that method starts the load
	 * and attaches click listeners to the injected fields.
	 */
	private void initViews() {
		firstShowFlag = (Boolean) PrefsUtils.get(context, "isFrstrsShowTeam",
				true);
		rootView = LayoutInflater.from(context).inflate(
				R.layout.channeled_team_show_dialog_layout, null);
		setContentView(rootView);

		ViewUtils.inject(this, rootView);
		rootView.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		Logger.error(getRunningActivityName());
		registerObservers();
	}

	// ===========================注册监听======================================
	private void registerObservers() {
		// The same observer instance is registered under every key, and onDestroy removes it under
		// the same four keys, so any key added here needs a matching removal there.
		ChannelMainMannager.newInstance().addObserver(
				"channel_identify_event", this,
				teamEventObserver);
		ChannelMainMannager.newInstance().addObserver(
				"channel_identify_token_event", this,
				teamEventObserver);
		TeamDeailMannager.getInstance().addObserver(
				"team_detail_show_event", this, teamEventObserver);
		TeamDeailMannager.getInstance().addObserver(
				"team_show_auto_channel", this, teamEventObserver);

		// The load is requested only after all four observers are registered, so its result event
		// already has listeners.
		loadTeamShow();
		closeButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}

	/**
	 * Shared by onCreate (through registerObservers) and onNewIntent, so an activity instance that
	 * is reused reloads the team each time it is reached this way.
	 */
	private void loadTeamShow() {
		animLayout.setVisibility(View.GONE);
		autoToggle.setOnClickListener(this);
		TeamDeailMannager.getInstance().teamShow();
	}

	/**
	 * Returns true only for a wholesaler whose experience period has not expired. An expired user
	 * gets a warning and has the join button re-enabled at once, while a non-wholesaler starts
	 * ChannelMainMannager identification instead.
	 */
	private boolean checkCanJoin() {
		boolean canJoin = false;
		// 没分销商实名认证
		if (User.newItence().isExperienceExpired()) {
			User.newItence().showWeiFenWarning(context);
			joinButton.setClickable(true);
			joinButton.setEnabled(true);
		} else if (!User.newItence().is_wholesaler) {
			ChannelMainMannager.newInstance().identify();
		} else {
			canJoin = true;
		}
		return canJoin;
	}

	/**
	 * Builds a new popup on each tap. The empty BitmapDrawable background, together with outside
	 * touch, lets a tap outside dismiss it. The arrow image iv_jt is padded left by the help
	 * button's on-screen x so that it sits under the button; for example, a button at x=620 gives
	 * 620 px of padding.
	 */
	private void showHelpPopup() {
		PopupWindow popupWindow = new PopupWindow(context);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.chanceled_team_show_pop_layout, null);
		int[] location = new int[2];
		helpButton.getLocationOnScreen(location);
		int ix = location[0];
		ImageView iv = (ImageView) contentView.findViewById(R.id.iv_jt);
		iv.setPadding(ix, 5, 0, 0);
		popupWindow.setContentView(contentView);
		// The gravity overload of showAsDropDown exists only from API 19, so older devices fall
		// back to the default alignment.
		if (Build.VERSION.SDK_INT >= 19) {
			popupWindow.showAsDropDown(helpButton, 0, 0,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		} else {
			popupWindow.showAsDropDown(helpButton, 0, 0);
		}
	}

	/**
	 * Scales the view from 90% to 100% around its centre over 300 ms. setAnimation only attaches
	 * the animation, so it plays when the now-visible view is next drawn.
	 */
	protected void animateIn(View p_oTargetView) {
		ScaleAnimation anim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		anim.setDuration(300);
		p_oTargetView.setVisibility(View.VISIBLE);
		p_oTargetView.setAnimation(anim);

	}

	/**
	 * All four registered event keys share this observer, which tells them apart by name.
	 */
	private IRunnableWithParams teamEventObserver = new TeamShowEventCallback(this);

	/**
	 * Fewer than two params is an error report, and its first element is shown in a dialog;
	 * otherwise params hold the new state and the team id as Integers. The switch runs on the
	 * stored, older state to tell which action finished: from 0 a join, from 1 a dissolve, from 2
	 * a quit. A reply whose state equals the stored one only re-enables the button.
	 */
	@Override
	protected void onTeamEvent(Object... params) {
		// Re-enabled first, so that every reply, success or error, releases the lock set in
		// onClick.
		joinButton.setClickable(true);
		joinButton.setEnabled(true);
		if (params != null && params.length < 2) { // 报错
			DialogUtils.showDialog(context, "" + params[0],
					context.getString(R.string.ok_text), null, null, null);
		} else {
			int state = (Integer) params[0];
			int teamId = (Integer) params[1];
			if (state != TeamDeailMannager.getInstance().getState()) {
				switch (TeamDeailMannager.getInstance().getState()) {
				case 0: // not join
					ToastUtils.showLong(context,
							getString(R.string.team_show_join_succ));
					TeamDeailMannager.getInstance().setState(state);
					updateStateView();
					TeamDetailNavigator.getInstance().setOpt(1);
					TeamDetailNavigator.getInstance().startActivityTeamDetail(
							context, teamId, state);
					this.finish();
					break;
				case 1: // lead
					// Unlike the other branches, dissolving leaves the stored state as it is, and
					// it closes the team detail screen through TeamDetailNavigator as well as this
					// one.
					TeamDetailNavigator.getInstance().setOpt(0);
					TeamDetailNavigator.getInstance().teamDetailFinish(context);
					ToastUtils.showLong(context,
							getString(R.string.team_show_diss_succ));
					this.finish();
					break;
				case 2: // member
					ToastUtils.showLong(context,
							getString(R.string.team_show_exit_succ));
					TeamDeailMannager.getInstance().setState(state);
					updateStateView();
					this.finish();
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClose:
			finish();
			break;
		case R.id.iv_help:
			showHelpPopup();
			break;
		case R.id.tb_auto:
			// Sends 1 when the bound goods_continue was 0 and sends 0 otherwise; the toggle's own
			// checked state is not read.
			TeamDeailMannager.getInstance().autoChannel(autoEnabled ? 1 : 0);
			break;
		case R.id.btn_join:
			// Blocks repeated taps until onTeamEvent runs. If checkCanJoin starts identification,
			// the button stays disabled until some observed event arrives.
			joinButton.setClickable(false);
			joinButton.setEnabled(false);

			// State 0 sends the join request only after checkCanJoin passes. States 1 and 2 ask
			// for confirmation first, and the dialog listeners handle the follow-up.
			switch (TeamDeailMannager.getInstance().getState()) {
			case 0: // not join
				if (checkCanJoin()) {
					TeamDeailMannager.getInstance().operateTeam(
							"/v1/agent/team/team-join",
							"team_detail_join_event");
				}
				break;
			case 1: // lead
				DialogUtils.showDialog(context,
						getString(R.string.channel_my_team_lead_exit),
						getString(R.string.ok_dialog),
						getString(R.string.cancel_dialog),
						new TeamDissolveClickListener(this),
						new TeamShowCancelDismissListener(this));
				break;
			case 2: // member
				DialogUtils.showDialog(context,
						getString(R.string.channel_my_team_exit),
						getString(R.string.ok_dialog),
						getString(R.string.cancel_dialog),
						new TeamExitClickListener(this),
						new TeamShowCancelListener(this));
				break;
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * Removes the observer under the same four keys that registerObservers used, so the managers
	 * no longer call into this destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TeamDeailMannager.getInstance().removeObserver(
				"team_show_auto_channel", this, teamEventObserver);
		TeamDeailMannager.getInstance().removeObserver(
				"team_detail_show_event", this, teamEventObserver);
		ChannelMainMannager.newInstance().removeObserver(
				"channel_identify_event", this,
				teamEventObserver);
		ChannelMainMannager.newInstance().removeObserver(
				"channel_identify_token_event", this,
				teamEventObserver);
	}

	/**
	 * Only reloads the team. Because setIntent is not called, getIntent() still returns the first
	 * intent, so the isChannelDetail check in bindTeamInfo reads the original extras.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadTeamShow();
	}

	/**
	 * Indexed by team level, 0 to 5. bindTeamInfo clamps higher levels to the last entry, so
	 * adding an icon here extends the range.
	 */
	private int[] teamLevelIcons = { R.drawable.team_lv0, R.drawable.team_lv1,
			R.drawable.team_lv2, R.drawable.team_lv3, R.drawable.team_lv4,
			R.drawable.team_lv5,
	};
}

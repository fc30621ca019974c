/*
 * Runs the personal-center screen inside BaseSildingActivity's layout. On create it sets up the
 * title bar, shows the avatar, nickname and invite code from the inherited user object, and
 * requests VIP data behind a loading dialog. Each resume refreshes the points count, avatar and
 * nickname so that changes made on other screens show up. Row taps open the profile, order, course
 * or WeiFen screens, or request an invite code when the user has none.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseSildingActivity;
import com.telleria.activity.college.MyCourseActivity;
import com.telleria.activity.order.OrderMannegerActivity;
import com.telleria.api.UserApi;
import com.telleria.bean.User;
import com.telleria.callback.DataCallback;
import com.telleria.common.ActivityManager;
import com.telleria.common.CachePaths;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 我的
 */
public class UserActivity extends BaseSildingActivity implements View.OnClickListener {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	// 个人信息按钮
	@ViewInject(R.id.rl_info)
	private RelativeLayout infoLayout;
	// 微粉
	@ViewInject(R.id.rl_weifen)
	private RelativeLayout weifenLayout;
	// 课程
	@ViewInject(R.id.rl_course)
	private RelativeLayout courseLayout;
	// 订单
	@ViewInject(R.id.rl_order)
	private RelativeLayout orderLayout;
	// 我的微店
	@ViewInject(R.id.rl_weidian)
	private RelativeLayout weidianLayout;

	@ViewInject(R.id.iv_head)
	private CircleImageView headImage2;
	@ViewInject(R.id.tv_leve)
	TextView levelText;
	@ViewInject(R.id.tv_number)
	TextView numberText;
	@ViewInject(R.id.tv_name)
	private TextView nameText2;
	@ViewInject(R.id.tv_invitecode)
	TextView inviteCodeText;

	String headImageUrl;
	
	String avatarPath;
	/**
	 * Created when the instance is built and reused for the VIP request in initSlidingMenu.
	 */
	private DataCallback vipCallback = new UserVipCallback(this);

	private void initBitmapUtils() {
		titleBar.setLeftBtnIcon(R.drawable.more_menu_unselect_back);
		titleBar.setTitleText("个人中心");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setRightBtnIcon(R.drawable.setting);
		titleBar.setLeftBtnIcon(R.drawable.menu);
		titleBar.setRightOnClickListener(new UserSettingClickListener(this));
		titleBar.setLeftOnClickListener(new UserMenuClickListener(this));

		// Here the raw getHeadimg value is passed. onResume, which runs after onCreate, displays
		// the same view with CachePaths.imageUrl prepended.
		bitmapUtils.display(headImage2, user.getHeadimg());
		nameText2.setText(user.getNick_name());
		// An empty or null invite code shows the "apply now" prompt instead.
		if (TextUtils.isEmpty(user.getInviteCode())) {
			inviteCodeText.setText("点击立即申请");
		} else {
			inviteCodeText.setText(user.getInviteCode());
		}

		infoLayout.setOnClickListener(this);
		weifenLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		courseLayout.setOnClickListener(this);
		weidianLayout.setOnClickListener(this);

		initSlidingMenu();
	}

	/**
	 * Shows a loading dialog, then requests the user's VIP data with vipCallback.
	 */
	private void initSlidingMenu() {
		DialogUtils.createLoadingDialog(this).show();
		UserApi.getUserVIP(this, vipCallback);
	}
	

	/**
	 * Called only from the weidian row, and only when the user has no invite code yet.
	 */
	private void requestInviteCode() {
		DialogUtils.createLoadingDialog(activity).show();
		UserApi.getInviteCode(activity, new InviteCodeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_info:
			startActivity(new Intent(UserActivity.this, UserinfoActivity.class));
			break;
		// Only this branch closes the screen after starting the next one. The other rows leave it
		// open underneath.
		case R.id.rl_order:
			startActivity(new Intent(UserActivity.this, OrderMannegerActivity.class));
			ActivityManager.newInstance().closeActivity(UserActivity.this);
			break;
		case R.id.rl_course:
			startActivity(new Intent(UserActivity.this, MyCourseActivity.class));
			break;
		case R.id.rl_weidian:
			if (TextUtils.isEmpty(user.getInviteCode())) {
				requestInviteCode();
			} else {
				DialogUtils.showHintDialog(activity, "您已经拥有邀请码了");
			}
			break;
		case R.id.rl_weifen:
			// Role 1 only gets a hint dialog. Any other role opens WeiFenActivity with "type" set
			// to 1.
			if (user.getRole() == 1) {
				DialogUtils.showHintDialog(UserActivity.this, "您已经认证微过粉了");
			} else {
				Intent intent = new Intent(UserActivity.this,
						WeiFenActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated here and added to the base class's container, not set as the
		// whole content view. Injection therefore looks up views inside contentView.
		View contentView = layoutInflater.inflate(R.layout.activity_user, null);
		addContentView(contentView);
		ViewUtils.inject(activity, contentView);
		initBitmapUtils();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reads the points count from User.newItence() directly on every resume, so the value is
		// current when returning from other screens.
		numberText.setText("芥子:" + User.newItence().getIntegral_num());
		bitmapUtils.display(headImage2, CachePaths.imageUrl + user.getHeadimg());
		nameText2.setText(user.getNick_name());
	}

}

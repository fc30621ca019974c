/*
 * Builds the side menu from its layout, injects its views and points the ten clickable entries at
 * one shared SideMenuClickListener. It also installs a MenuBlurListener on the activity for menu
 * actions. updateInfo and updateUnreadMessageCount redraw the avatar, nickname and unread badge
 * from the current User. MainEventListener calls them when login, profile or message state
 * changes.
 */
package com.telleria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.User;
import com.telleria.util.BitmapManager;
import com.telleria.widget.CircleImageView;
import com.xinyi.wjy.R;

/**
 * 类：SideMenuView
 * 描述：侧滑菜单
 */
class SideMenuView {

	final MainActivity activity;
	@ViewInject(R.id.iv_setting) private LinearLayout settingLayout;
	@ViewInject(R.id.menu_parent) ImageView menuParentImage;
	@ViewInject(R.id.top_layout) private RelativeLayout topLayout;
	@ViewInject(R.id.my_lesson_layout) private RelativeLayout myLessonLayout;
	@ViewInject(R.id.order_manage_layout) private RelativeLayout orderManageLayout;
	@ViewInject(R.id.warehouse_layout) private RelativeLayout warehouseLayout;//我的仓库
	@ViewInject(R.id.mywallet_layout) private RelativeLayout myWalletLayout;
	@ViewInject(R.id.myfunds_layout) private RelativeLayout myFundsLayout;//我的资产
	@ViewInject(R.id.mygeneralize_layout) private RelativeLayout myGeneralizeLayout;/*我的推广*/
	@ViewInject(R.id.message_layout) private LinearLayout messageLayout;
	@ViewInject(R.id.online_service_layout) private LinearLayout onlineServiceLayout;
	@ViewInject(R.id.iv_head) private CircleImageView headImage;
	@ViewInject(R.id.username) private TextView userNameText;
	@ViewInject(R.id.message_count) private TextView messageCountText;
	private View.OnClickListener clickListener;
	private View rootView;

	public SideMenuView(MainActivity activity) {
		this.activity = activity;
		// The listener is created before injection and initClickListeners runs after it, because
		// the layout fields are only set by ViewUtils.inject.
		clickListener = new SideMenuClickListener(this);
		rootView = activity.layoutInflater.inflate(R.layout.side_menu, null);
		ViewUtils.inject(this, rootView);
		initClickListeners();
		activity.setMenuActionListener(new MenuBlurListener(this, activity));
	}
	
	/** 初始化点击事件监听 */
	private void initClickListeners() {
		// The same listener serves all entries and tells them apart by view id.
		settingLayout.setOnClickListener(clickListener);
		topLayout.setOnClickListener(clickListener);
		myLessonLayout.setOnClickListener(clickListener);
		orderManageLayout.setOnClickListener(clickListener);
		warehouseLayout.setOnClickListener(clickListener);// 我的仓库
		myWalletLayout.setOnClickListener(clickListener);
		myFundsLayout.setOnClickListener(clickListener);// 我的资产
		myGeneralizeLayout.setOnClickListener(clickListener);// 我的推广
		messageLayout.setOnClickListener(clickListener);
		onlineServiceLayout.setOnClickListener(clickListener);
	}
	
	public View getView() {
		return rootView;
	}

	/** 更新侧滑菜单上的基本个人信息*/
	public void updateInfo() {
		// 若处于登录状态
		if(User.isLogin()){
			BitmapManager.getUserHeadBitmapUtils(activity.context)
			.display(headImage, User.newItence().getHeadimg());
			userNameText.setText(User.newItence().getNick_name());
			// The badge is made visible, then hidden again when the count is 0, so it ends up
			// shown only for non-zero counts.
			messageCountText.setVisibility(View.VISIBLE);
			if(User.newItence().getUnReadMessageCount()==0){
				messageCountText.setVisibility(View.GONE);
			}else{
				messageCountText.setVisibility(View.VISIBLE);
				messageCountText.setText(String.valueOf(User.newItence().getUnReadMessageCount()));
			}
		}else {
    		// Logged-out state: the avatar display is called with an empty path, the name shows
    		// the login-or-register string and the badge is hidden.
    		BitmapManager.getUserHeadBitmapUtils(activity.context)
    					.display(headImage, "");
			userNameText.setText(R.string.login_or_register);
			messageCountText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 更新未读消息提示
	 */
	public void updateUnreadMessageCount() {
        // Same badge rule as updateInfo but leaves the avatar and name alone, for events that only
        // change the unread count; 3 unread shows 3, and 0 hides the badge.
        if(User.isLogin()){
            messageCountText.setVisibility(View.VISIBLE);
            if(User.newItence().getUnReadMessageCount()==0){
                messageCountText.setVisibility(View.GONE);
            }else {
                messageCountText.setVisibility(View.VISIBLE);
                messageCountText.setText(String.valueOf(User.newItence().getUnReadMessageCount()));
            }
        }else {
            messageCountText.setVisibility(View.GONE);
        }
    }
	
}

/*
 * Opens the personal centre when the sliding menu's "我的" entry is tapped.
 */
package com.telleria.activity;

import android.view.View;

import com.telleria.activity.mycenter.UserActivity;

/** 侧滑菜单的“我的”：打开个人中心 */
class UserClickListener implements View.OnClickListener {
	/**
	 * The screen that owns the menu. It starts the centre.
	 */
	final BaseSildingActivity activity;

	UserClickListener(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(UserActivity.class);
	}
}

/*
 * Opens the user-info screen when the sliding menu's avatar is tapped.
 */
package com.telleria.activity;

import android.view.View;

import com.telleria.activity.mycenter.UserinfoActivity;

/** 侧滑菜单的头像：打开个人资料 */
class HeadClickListener implements View.OnClickListener {
	/**
	 * The screen that owns the menu. It starts the next screen.
	 */
	final BaseSildingActivity activity;

	HeadClickListener(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(UserinfoActivity.class);
	}
}

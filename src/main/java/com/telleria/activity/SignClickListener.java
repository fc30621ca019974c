/*
 * Opens the sign-in screen when the sliding menu's sign icon is tapped.
 */
package com.telleria.activity;

import android.view.View;

import com.telleria.activity.mycenter.SignActivity;

/** 侧滑菜单的签到图标：打开签到页 */
class SignClickListener implements View.OnClickListener {
	/**
	 * The screen that owns the menu. It starts the sign-in page.
	 */
	final BaseSildingActivity activity;

	SignClickListener(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(SignActivity.class);
	}
}

/*
 * Click listener that opens SettingActivity, using the user activity as the intent's context.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.view.View;

class UserSettingClickListener implements View.OnClickListener {

	final UserActivity activity;

	UserSettingClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}
}

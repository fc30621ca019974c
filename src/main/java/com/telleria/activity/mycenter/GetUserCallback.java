package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.activity.MainActivity;

/**
 * With the profile loaded the login screen gives way to the main screen.
 */
class GetUserCallback extends ReplyCallback {

	final LogInActivity activity;

	GetUserCallback(LogInActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void ok(String result) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}

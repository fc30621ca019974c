/*
 * Back-button click listener that finishes the settings activity it was built with.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

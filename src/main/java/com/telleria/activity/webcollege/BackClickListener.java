/*
 * Title-bar back handler for WebCollege: any tap simply finishes that activity.
 */
package com.telleria.activity.webcollege;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final WebCollege activity;

	BackClickListener(WebCollege act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

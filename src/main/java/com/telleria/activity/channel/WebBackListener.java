/*
 * Finishes the team description web screen whenever its back view is clicked.
 */
package com.telleria.activity.channel;

import android.view.View;

class WebBackListener implements View.OnClickListener {
	final TeamDetailsWebActivity activity;

	WebBackListener(TeamDetailsWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

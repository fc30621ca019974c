/*
 * Finishes the team detail activity it was given whenever the back view is clicked.
 */
package com.telleria.activity.channel;

import android.view.View;

class TeamBackListener implements View.OnClickListener {
	final TeamDetailsActivity activity;

	TeamBackListener(TeamDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the create-team screen when back is tapped.
 */
package com.telleria.activity.channel;

import android.view.View;

class CreateTeamBackListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamBackListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

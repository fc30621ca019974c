/*
 * Retries the team detail after a failure. It hides the fail layout, shows a loading dialog and
 * reloads.
 */
package com.telleria.activity.channel;

import android.view.View;

import com.telleria.widget.DialogUtils;

class LoadRetryClickListener implements View.OnClickListener {
	final TeamDetailsActivity activity;

	LoadRetryClickListener(TeamDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFailLayout.setVisibility(View.GONE);
		// The dialog shows before the request starts, and the reply's handler is expected to close
		// it.
		DialogUtils.createLoadingDialog(activity).show();
		activity.loadTeamDetail();
	}
}

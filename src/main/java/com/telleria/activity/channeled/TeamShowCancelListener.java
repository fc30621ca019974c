/*
 * Dialog button listener that closes the dialog and re-enables the join button so it can be tapped
 * again.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

class TeamShowCancelListener implements DialogInterface.OnClickListener {
	final TeamShowActivity activity;
	TeamShowCancelListener(TeamShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.joinButton.setClickable(true);
		activity.joinButton.setEnabled(true);
	}
}

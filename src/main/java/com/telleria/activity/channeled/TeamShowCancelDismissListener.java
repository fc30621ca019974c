/*
 * Dialog button listener that closes the dialog and makes the join button clickable and enabled
 * again.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

class TeamShowCancelDismissListener implements DialogInterface.OnClickListener {
	
	final TeamShowActivity activity;
	TeamShowCancelDismissListener(TeamShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); 
		activity.joinButton.setClickable(true);
		activity.joinButton.setEnabled(true);
	}
}

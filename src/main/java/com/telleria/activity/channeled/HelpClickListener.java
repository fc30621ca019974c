/*
 * Click listener that opens the help popup of the member view it was built with.
 */
package com.telleria.activity.channeled;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final TeamDetailMemberView view;
	HelpClickListener(TeamDetailMemberView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		view.showHelpPopup();
	}
}

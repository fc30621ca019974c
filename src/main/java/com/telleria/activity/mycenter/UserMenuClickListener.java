/*
 * Click listener that opens or closes the user screen's sliding menu, whichever state it is in.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class UserMenuClickListener implements View.OnClickListener {

	final UserActivity activity;

	UserMenuClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
	}
}

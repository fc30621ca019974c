/*
 * Click handler that takes no action; WebCollege sets it on its right title-bar icon.
 */
package com.telleria.activity.webcollege;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final WebCollege activity;

	EmptyClickListener(WebCollege act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
	}

}

/*
 * Opens the main activity's side menu when the home view's menu button is tapped.
 */
package com.telleria.activity;

import android.view.View;

class OpenMenuListener implements View.OnClickListener{
	final MainHomeView mainView;

	OpenMenuListener(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onClick(View v) {
		mainView.activity.openMenu();
	}

}

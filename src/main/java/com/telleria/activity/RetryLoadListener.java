/*
 * Restarts the home page load from the fail layout's retry button, through the callback's
 * mainView.
 */
package com.telleria.activity;

import android.view.View;

class RetryLoadListener implements View.OnClickListener{
	
	final HomePageDataCallback callback;

	RetryLoadListener(final HomePageDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.mainView.loadHomePage();
	}

}

/*
 * Closes the list screen by finishing SNSNewMainAcitivty when its title bar back button is tapped.
 */
package com.telleria.activity.sns;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {

	ListBackClickListener(SNSNewMainAcitivty activity) {
		this.activity = activity;
	}

	final SNSNewMainAcitivty activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}

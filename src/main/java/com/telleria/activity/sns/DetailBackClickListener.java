/*
 * Closes the detail screen by finishing SNSDetailActivity when its title bar back button is
 * tapped.
 */
package com.telleria.activity.sns;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final SNSDetailActivity activity;

	DetailBackClickListener(SNSDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

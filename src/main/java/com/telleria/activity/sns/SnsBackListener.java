/*
 * Click listener that closes the SNS main screen by finishing its activity.
 */
package com.telleria.activity.sns;

import android.view.View;

class SnsBackListener implements View.OnClickListener {

	SnsBackListener(SNSMainActivity activity) {
		this.activity = activity;
	}

	final SNSMainActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

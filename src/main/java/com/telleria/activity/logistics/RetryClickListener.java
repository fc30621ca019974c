/*
 * On click, hides the failure layout and reloads logistics for the activity's stored orderId,
 * reaching the activity through the listener.
 */
package com.telleria.activity.logistics;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final LogisticsResultListener callback;
	RetryClickListener(LogisticsResultListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.activity.loadingFailLayout.setVisibility(View.GONE);
		callback.activity.loadLogistics(callback.activity.orderId);
	}
}

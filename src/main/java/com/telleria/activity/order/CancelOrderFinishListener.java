/*
 * Click handler that closes the cancel-order activity it was built with by calling finish on it.
 */
package com.telleria.activity.order;

import android.view.View;

class CancelOrderFinishListener implements android.view.View.OnClickListener {

	final CancelOrderActivity activity;

	CancelOrderFinishListener(CancelOrderActivity cancelorderactivity) {
		activity = cancelorderactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}

/*
 * Runnable that hides PayingOrderActivity's sold-out tip. Because it touches a view, it has to run
 * on the UI thread.
 */
package com.telleria.activity.store;

import android.view.View;

class HideViewRunnable implements Runnable {

	final PayingOrderActivity activity;

	HideViewRunnable(PayingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.soldOutTipView.setVisibility(View.GONE);
	}

}

/*
 * TimerTask that calls onCountdownExpired. It runs on the Timer's background thread, not the UI
 * thread.
 */
package com.telleria.activity.store;

import java.util.TimerTask;

class PayTimerTask extends TimerTask {

	final PayingOrderActivity activity;

	PayTimerTask(PayingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onCountdownExpired();
	}

}

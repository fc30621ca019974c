/*
 * One countdown tick for PayingOrderActivity: it decrements remainingTime, cancels the countdown
 * at zero, and otherwise shows minutes and seconds in the title.
 */
package com.telleria.activity.store;

import com.xinyi.wjy.R;

class PayCountdownRunnable implements Runnable {

	final PayingOrderActivity activity;

	PayCountdownRunnable(PayingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.remainingTime--;
		if (activity.remainingTime <= 0) {
			activity.cancelCountdown();
		} else {
			// For example, 125 seconds left shows 2 minutes and 5 seconds.
			long min = activity.remainingTime / 60;
			long sec = activity.remainingTime % 60;
			String format = activity.getString(R.string.paying_order_timer);
			String str = String.format(format, min, sec);
			activity.titleBar.setTitleText(str);
		}
	}

}

/*
 * Each run decrements the login activity's countdown seconds, then posts the new value to the
 * activity's handler as an empty message's what code.
 */
package com.telleria.activity.mycenter;

class CountdownTask implements Runnable {

	final LoginTrinityActivity activity;
	CountdownTask(LoginTrinityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.countdownSeconds--;
		activity.handler.sendEmptyMessage(activity.countdownSeconds);
	}
	
}

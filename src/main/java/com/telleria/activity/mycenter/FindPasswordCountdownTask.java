package com.telleria.activity.mycenter;

/**
 * Counts countdownSeconds down once a second and hands each value to the handler.
 */
class FindPasswordCountdownTask implements Runnable {

	final FindPasswordActivity activity;

	FindPasswordCountdownTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdownSeconds > 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			int remaining = --activity.countdownSeconds;
			activity.handler.sendEmptyMessage(remaining);
			if (remaining <= 0) {
				return;
			}
		}
	}
}

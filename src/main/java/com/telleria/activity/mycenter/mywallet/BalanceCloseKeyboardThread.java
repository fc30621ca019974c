/*
 * Waits 100 milliseconds and then asks KeyboardUtils to close the soft keyboard for the activity's
 * moneyInput field. An interrupt during the wait skips the close.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.util.KeyboardUtils;

class BalanceCloseKeyboardThread extends Thread {

	final BalanceComeTrueActivity activity;

	BalanceCloseKeyboardThread(BalanceComeTrueActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			sleep(100L);
			KeyboardUtils.closeKeybord(this.activity.moneyInput, this.activity.context);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

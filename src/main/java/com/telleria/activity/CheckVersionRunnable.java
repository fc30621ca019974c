/*
 * Starts the UpdateManager version check; the result comes back to observers as a
 * check_version_finished event.
 */
package com.telleria.activity;

import android.content.Context;

import com.telleria.common.UpdateManager;

class CheckVersionRunnable implements Runnable {
	final Context activity;

	CheckVersionRunnable(Context activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UpdateManager.newInstance().checkVersion();
	}
}

package com.telleria.activity;

import com.telleria.common.UpdateManager;

class CheckVersionRunnable implements Runnable {
	final SplashActivity activity;

	CheckVersionRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UpdateManager.newInstance().checkVersion();
	}
}

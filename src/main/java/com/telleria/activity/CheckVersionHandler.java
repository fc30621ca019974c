package com.telleria.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 检测更新轮询：each time the service's check has run through this handler, the next one is
 * scheduled, until CheckVersionService.onDestroy removes it.
 */
class CheckVersionHandler extends Handler {
	static final long POLL_INTERVAL = 30 * 60 * 1000L;
	final CheckVersionService service;

	CheckVersionHandler(CheckVersionService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		if (msg.getCallback() == service.checkRunnable) {
			service.pollCount++;
			postDelayed(service.checkRunnable, POLL_INTERVAL);
		}
	}
}

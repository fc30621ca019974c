package com.telleria.activity;

import android.os.Handler;
import android.os.Looper;

/** The handler of a sliding-menu screen: its delayed checks run on the main thread. */
class SlidingHandler extends Handler {

	SlidingHandler(BaseSildingActivity activity) {
		super(Looper.getMainLooper());
	}
}

package com.telleria.activity;

import android.view.View;

import com.xinyi.wjy.R;

/**
 * Runs one second after a sliding-menu screen pauses (usually because a menu entry opened another
 * screen): if the menu is still open it is closed, so the screen shows its content on return.
 */
class PauseCheckRunnable implements Runnable {
	final BaseSildingActivity activity;

	PauseCheckRunnable(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The menu is open when the menu list and every view above it inside the sliding menu are visible.
		for (View v = activity.findViewById(R.id.lv_menu); v != activity.slidingMenu; v = (View) v.getParent()) {
			if (v == null || v.getVisibility() != View.VISIBLE) {
				return;
			}
		}
		activity.slidingToggle();
	}
}

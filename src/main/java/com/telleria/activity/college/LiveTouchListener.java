package com.telleria.activity.college;

import android.view.MotionEvent;
import android.view.View;

/**
 * In landscape a tap on the video shows or hides the title and bottom bars.
 */
class LiveTouchListener implements View.OnTouchListener {

	LiveTouchListener(LiveParticularsActivity activity) {
		this.activity = activity;
	}

	final LiveParticularsActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !activity.portrait) {
			int visibility = activity.titleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
			activity.titleLayout.setVisibility(visibility);
			activity.bottomLayout.setVisibility(visibility);
		}
		return false;
	}
}

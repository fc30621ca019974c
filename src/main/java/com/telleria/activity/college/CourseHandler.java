package com.telleria.activity.college;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the web view client when a lesson page has loaded: shows the first-video hint.
 */
class CourseHandler extends Handler {

	CourseHandler(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public void handleMessage(Message msg) {
		activity.showFirstVideoHint();
	}
}

/*
 * Hides the failure layout and requests the course detail again; CourseDetailCallback shows the
 * layout once more if that fails.
 */
package com.telleria.activity.college;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	RetryClickListener(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public void onClick(View view) {
		activity.loadingFailLayout.setVisibility(View.GONE);
		activity.loadCourseDetail();
	}
}

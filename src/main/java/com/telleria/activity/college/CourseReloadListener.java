/*
 * Retries the course list load from the failure screen. It shows the loading dialog first so that
 * the load callback has one to close.
 */
package com.telleria.activity.college;

import android.view.View;

import com.telleria.widget.DialogUtils;

class CourseReloadListener implements View.OnClickListener {

	CourseReloadListener(MyCourseActivity activity) {
		this.activity = activity;
	}

	final MyCourseActivity activity;

	@Override
	public void onClick(View view) {
		DialogUtils.createLoadingDialog(activity).show();
		activity.loadCourses();
	}
}

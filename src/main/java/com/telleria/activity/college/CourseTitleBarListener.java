/*
 * Finishes MyCourseActivity whenever the title bar view it listens to is clicked.
 */
package com.telleria.activity.college;

import android.view.View;

class CourseTitleBarListener implements View.OnClickListener {

	CourseTitleBarListener(MyCourseActivity activity) {
		this.activity = activity;
	}

	final MyCourseActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

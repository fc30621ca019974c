/*
 * Hides the failure layout and loads the teacher again; TeacherLoadCallback shows it once more if
 * the load fails.
 */
package com.telleria.activity.college;

import android.view.View;

class TeacherReloadListener implements View.OnClickListener {

	TeacherReloadListener(TeacherParticularsActivity activity) {
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	public void onClick(View view) {
		activity.loadFailLayout.setVisibility(View.GONE);
		activity.loadTeacher();
	}
}

/*
 * Finishes TeacherParticularsActivity whenever the title bar view it is attached to is clicked.
 */
package com.telleria.activity.college;

import android.view.View;

class TeacherTitleBarListener implements View.OnClickListener {

	TeacherTitleBarListener(TeacherParticularsActivity activity) {
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

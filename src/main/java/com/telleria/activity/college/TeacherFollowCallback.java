package com.telleria.activity.college;

/**
 * Follow reply {code, msg}: on success the teacher is loaded again to show the new state.
 */
class TeacherFollowCallback extends ReloadCallback {

	TeacherFollowCallback(TeacherParticularsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	void done() {
		activity.loadTeacher();
	}
}

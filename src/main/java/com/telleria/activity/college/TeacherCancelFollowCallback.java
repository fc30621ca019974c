package com.telleria.activity.college;

/**
 * Unfollow reply; handled like the follow reply.
 */
class TeacherCancelFollowCallback extends TeacherFollowCallback {

	TeacherCancelFollowCallback(TeacherParticularsActivity activity) {
		super(activity);
	}
}

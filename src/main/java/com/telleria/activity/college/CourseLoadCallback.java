package com.telleria.activity.college;

import com.telleria.callback.DataCallback;
import com.telleria.widget.DialogUtils;

/**
 * One page of my courses; the reply is the bare course array as text.
 */
class CourseLoadCallback extends DataCallback {

	CourseLoadCallback(MyCourseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	final MyCourseActivity activity;

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		activity.pullListView.onRefreshComplete();
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			activity.onCoursesLoaded((String) resp.getObject());
		} else {
			activity.loadFailShowLayout(true, activity.courses);
		}
	}
}

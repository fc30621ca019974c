package com.telleria.activity.college;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CourseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	CourseRefreshListener(MyCourseActivity activity) {
		this.activity = activity;
	}

	final MyCourseActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Starts again from the first page; the loaded page is appended to the cleared list.
		activity.courses.clear();
		activity.currentPage = 1;
		activity.loadCourses();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.currentPage++;
		activity.loadCourses();
	}
}

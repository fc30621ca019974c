/*
 * Opens the video detail for the tapped course, sending its id and the current user token.
 */
package com.telleria.activity.college;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.activity.MyApplication;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

	CourseItemClickListener(MyCourseActivity activity) {
		this.activity = activity;
	}

	final MyCourseActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1; // row 0 is the pull-to-refresh list's header
		// Skips the header row and any row past the list's end. For example, with 3 courses,
		// positions 1 to 3 map to indexes 0 to 2, and positions 0 and 4 are ignored.
		if (index < 0 || index >= activity.courses.size()) {
			return;
		}
		Intent intent = new Intent(activity, VideoParticularsActivity.class);
		intent.putExtra("id", activity.courses.get(index).getId());
		intent.putExtra("token", MyApplication.instance.getUser_token());
		activity.startActivity(intent);
	}
}

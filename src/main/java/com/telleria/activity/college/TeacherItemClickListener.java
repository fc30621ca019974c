/*
 * Uses the tapped position to pick a course from the loaded teacher's course list. It sends that
 * course's id and the current user token to VideoParticularsActivity.
 */
package com.telleria.activity.college;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.activity.MyApplication;

/**
 * A course of the teacher opens its video detail.
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {

	TeacherItemClickListener(TeacherParticularsActivity activity) {
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, VideoParticularsActivity.class);
		// Requires teacher to be loaded, and the position must map one to one onto getCourses()
		// because no header offset is applied.
		intent.putExtra("id", activity.teacher.getCourses().get(position).getId());
		intent.putExtra("token", MyApplication.instance.getUser_token());
		activity.startActivity(intent);
	}
}

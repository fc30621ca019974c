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
		if (position < 0 || position >= activity.courses.size()) {
			return;
		}
		Intent intent = new Intent(activity, VideoParticularsActivity.class);
		intent.putExtra("id", activity.courses.get(position).getId());
		intent.putExtra("token", MyApplication.instance.getUser_token());
		activity.startActivity(intent);
	}
}

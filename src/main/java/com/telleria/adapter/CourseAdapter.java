package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.Course;

/**
 * 我的课程: picture, title, introduction and price (免费 for free courses).
 */
public class CourseAdapter extends RowAdapter<Course> {

	public CourseAdapter(Context context) {
		super(context, null);
	}

	@Override
	public void convert(ViewHolder holder, Course item, int position) {
		bindRow(holder, item.getSmallPicture(), item.getTitle(), item.getAbout(),
				Boolean.TRUE.equals(item.getIsFree()) ? "免费" : "\u00a5" + item.getPrice());
	}
}

/*
 * Shows the college's featured courses page, /college/classroom/explore.
 */
package com.telleria.fragment;

/**
 * 精品课程.
 */
public class BoutiqueFragment extends CollegeWebFragment {

	@Override
	String path() {
		return "/classroom/explore";
	}
}

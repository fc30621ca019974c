/*
 * Overrides CollegeWebFragment's path() to return "/teacher".
 */
package com.telleria.fragment;

/**
 * 优质讲师.
 */
public class TeacherFragment extends CollegeWebFragment {

	@Override
	String path() {
		return "/teacher";
	}
}

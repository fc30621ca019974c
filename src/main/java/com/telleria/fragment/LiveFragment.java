/*
 * Shows the college's live broadcast page, /college/live.
 */
package com.telleria.fragment;

/**
 * 在线直播.
 */
public class LiveFragment extends CollegeWebFragment {

	@Override
	String path() {
		return "/live";
	}
}

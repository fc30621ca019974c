/*
 * Every touch on the web view sets recordHistory so UrlOverrideClient records the next link;
 * returning false leaves the touch to the WebView.
 */
package com.telleria.activity.webcollege;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	final WebCollegeActivity activity;

	ScrollTouchListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.recordHistory = true;
		return false;
	}

}

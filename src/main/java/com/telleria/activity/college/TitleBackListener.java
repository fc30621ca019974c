/*
 * Finishes CollegeActivity whenever the back view it listens to is clicked.
 */
package com.telleria.activity.college;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

	TitleBackListener(CollegeActivity activity) {
		this.activity = activity;
	}

	final CollegeActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

/*
 * Close-icon handler that finishes WebCollegeActivity at once, whatever pages still remain in its
 * history stack.
 */
package com.telleria.activity.webcollege;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final WebCollegeActivity activity;

	CloseClickListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

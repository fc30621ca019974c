/*
 * Finishes FindPasswordActivity whenever its back view is clicked.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordBackListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

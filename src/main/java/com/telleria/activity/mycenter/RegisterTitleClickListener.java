/*
 * Click listener that closes the registration screen by finishing the activity it was given.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class RegisterTitleClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterTitleClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.telleria.activity.mycenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the blank login area hides the soft keyboard.
 */
class LoginLayoutClickListener implements View.OnClickListener {

	final LogInActivity activity;

	LoginLayoutClickListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}

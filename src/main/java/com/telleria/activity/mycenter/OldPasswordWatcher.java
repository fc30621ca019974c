package com.telleria.activity.mycenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next button is enabled only while an old password is typed.
 */
class OldPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;

	OldPasswordWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.nextButton.setEnabled(s.length() > 0);
	}
}

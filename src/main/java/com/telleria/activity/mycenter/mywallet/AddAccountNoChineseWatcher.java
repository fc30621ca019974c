/*
 * Watches the account field of AddAccountActivity. After each edit it takes only the characters
 * just inserted and passes them to the activity's verfiyChinese check.
 */
package com.telleria.activity.mycenter.mywallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.xinyi.wjy.R;

class AddAccountNoChineseWatcher implements TextWatcher {

	final AddAccountActivity activity;

	AddAccountNoChineseWatcher(AddAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * The characters are read from the field's current text rather than from s. start plus count
	 * marks the inserted range, so pasting "ab中" at start 3 checks just those three characters.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String accout = this.activity.accountInput.getText().toString();
		String str = accout.substring(start, start + count);
		// Chinese characters are not allowed in the account; cut the input back to before them
		if (this.activity.verfiyChinese(str)) {
			this.activity.accountInput.setText(accout.substring(0, start));
			// Moves the cursor to the end of the shortened text, because setText would otherwise
			// leave it at the start.
			this.activity.accountInput.setSelection(this.activity.accountInput.getText().length());
			this.activity.showToast(this.activity.getString(R.string.add_bank_account_note));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}

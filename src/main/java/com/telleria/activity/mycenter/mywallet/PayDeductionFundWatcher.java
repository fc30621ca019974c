/*
 * Watches PayDeductionActivity's fundsInput. After each edit it parses the field into fundAmount,
 * caps it at fundMax and lets the activity update its submit state.
 */
package com.telleria.activity.mycenter.mywallet;

import android.text.Editable;
import android.text.TextWatcher;

class PayDeductionFundWatcher implements TextWatcher {

	final PayDeductionActivity activity;

	PayDeductionFundWatcher(PayDeductionActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		// Empty or unparsable text throws here and resets fundAmount to zero.
		try {
			this.activity.fundAmount = Double.valueOf(s.toString());
		} catch (NumberFormatException e) {
			this.activity.fundAmount = 0.0d;
			e.printStackTrace();
		}
		// Input above fundMax is replaced with fundMax itself, so 150 against a limit of 100.0
		// shows "100.0". That setText fires this watcher again, and on the second pass the value
		// is within range.
		if (this.activity.fundAmount > this.activity.fundMax) {
			this.activity.fundsInput.setText(String.valueOf(this.activity.fundMax));
		}
		// Runs on every edit, including edits that reset the amount to zero, so the submit state
		// always follows the latest amount.
		this.activity.updateSubmitState();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

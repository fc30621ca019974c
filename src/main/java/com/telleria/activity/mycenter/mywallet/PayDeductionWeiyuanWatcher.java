/*
 * Watches PayDeductionActivity's weiyuanInput. After each edit it parses the field into
 * weiyuanAmount, caps it at weiyuanMax and lets the activity update its submit state.
 */
package com.telleria.activity.mycenter.mywallet;

import android.text.Editable;
import android.text.TextWatcher;

class PayDeductionWeiyuanWatcher implements TextWatcher {

	final PayDeductionActivity activity;

	PayDeductionWeiyuanWatcher(PayDeductionActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		try {
			// Empty or unparsable text throws here and resets weiyuanAmount to zero.
			this.activity.weiyuanAmount = Double.valueOf(s.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			this.activity.weiyuanAmount = 0.0d;
		}
		// The capped text uses two decimals, so a limit of 3.5 shows "3.50", unlike the fund
		// field. The setText re-enters this watcher with a value that is now within range.
		if (this.activity.weiyuanAmount > this.activity.weiyuanMax) {
			this.activity.weiyuanInput.setText(String.format("%.2f", new Object[] { Double.valueOf(this.activity.weiyuanMax) }));
		}
		this.activity.updateSubmitState();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

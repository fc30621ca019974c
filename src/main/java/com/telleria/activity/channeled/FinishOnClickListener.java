/*
 * Closes UnderWrittingProductActivity when the attached view is clicked, by calling finish on it.
 */
package com.telleria.activity.channeled;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final UnderWrittingProductActivity activity;

	FinishOnClickListener(UnderWrittingProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that only finishes OriginalDetailActivity.
 */
package com.telleria.activity.store;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final OriginalDetailActivity activity;

	FinishClickListener(OriginalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

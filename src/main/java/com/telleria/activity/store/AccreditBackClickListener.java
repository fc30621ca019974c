/*
 * Click listener that leaves the authorization screen by finishing it, without setting RESULT_OK.
 */
package com.telleria.activity.store;

import android.view.View;

class AccreditBackClickListener implements View.OnClickListener {
	final StoreVAccreditAcitivty activity;

	AccreditBackClickListener(StoreVAccreditAcitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the given StoreChildTryListActivity on any click by calling its finish.
 */
package com.telleria.activity.store;

import android.view.View;

class TryListBackListener implements View.OnClickListener {
	final StoreChildTryListActivity activity;

	TryListBackListener(StoreChildTryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the given StoreSyncVStoreActivity on any click by calling its finish.
 */
package com.telleria.activity.store;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
	final StoreSyncVStoreActivity activity;

	TitleBackClickListener(StoreSyncVStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.telleria.activity.store;

import com.telleria.common.DepotSelectListener;

/** Selection listener of the sync list (DepotSelectListener declares no call yet). */
class SelectChangeListener implements DepotSelectListener {
	final StoreSyncVStoreActivity activity;

	SelectChangeListener(StoreSyncVStoreActivity activity) {
		this.activity = activity;
	}
}

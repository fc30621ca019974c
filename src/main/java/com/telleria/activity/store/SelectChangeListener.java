package com.telleria.activity.store;

import com.telleria.common.DepotSelectListener;

import java.util.List;

/** Selection listener of the sync list: keeps checkedDepots equal to the checked rows. */
class SelectChangeListener implements DepotSelectListener {
	final StoreSyncVStoreActivity activity;

	SelectChangeListener(StoreSyncVStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged(List<Boolean> selects) {
		activity.checkedDepots.clear();
		for (int i = 0; i < selects.size() && i < activity.depotList.size(); i++) {
			if (selects.get(i)) activity.checkedDepots.add(activity.depotList.get(i));
		}
	}
}

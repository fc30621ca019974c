/*
 * Keeps DepotAdapter's selects list in step with one row's check box. It stores the new state at
 * the row position and passes the whole list to the adapter's listener if one is set. When the
 * adapter's activity is a StoreDepotActivity, it then calls that activity's setCheckedAll and
 * updateResetBtn.
 */
package com.telleria.adapter;

import android.widget.CompoundButton;

import com.telleria.activity.store.StoreDepotActivity;

class DepotCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final DepotAdapter depotAdapter;
	private final int position;

	DepotCheckListener(DepotAdapter adapter, int position) {
		this.depotAdapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		depotAdapter.selects.set(this.position, isChecked);
		if (depotAdapter.listener != null) depotAdapter.listener.onSelectChanged(depotAdapter.selects);
		if (depotAdapter.activity instanceof StoreDepotActivity) {
			((StoreDepotActivity) depotAdapter.activity).setCheckedAll();
			((StoreDepotActivity) depotAdapter.activity).updateResetBtn();
		}
	}
}

/*
 * Finishes StoreAdressActivity on click; this listener saves nothing.
 */
package com.telleria.activity.store;

import android.view.View;

class StoreAddressBackClickListener implements View.OnClickListener {

	final StoreAdressActivity activity;

	StoreAddressBackClickListener(StoreAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * The save click is passed straight to checkStockAndSubmit, with no checks in this listener.
 */
package com.telleria.activity.store;

import android.view.View;

class SelectAddressSaveClickListener implements View.OnClickListener {

	final SelectAddressActivity activity;

	SelectAddressSaveClickListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkStockAndSubmit();
	}
}

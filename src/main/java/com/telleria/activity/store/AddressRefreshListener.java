/*
 * Click handler that only delegates to ManageAddressActivity.openAddAddress.
 */
package com.telleria.activity.store;

import android.view.View;

class AddressRefreshListener implements View.OnClickListener {

	final ManageAddressActivity activity;

	AddressRefreshListener(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAddAddress();
	}

}

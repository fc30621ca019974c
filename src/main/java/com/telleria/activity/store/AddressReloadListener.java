/*
 * Click handler that only delegates to ManageAddressActivity.finishWithResult.
 */
package com.telleria.activity.store;

import android.view.View;

class AddressReloadListener implements View.OnClickListener {

	final ManageAddressActivity activity;

	AddressReloadListener(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}

}

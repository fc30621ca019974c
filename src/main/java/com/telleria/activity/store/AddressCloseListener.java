/*
 * Closes ManageAddressActivity with RESULT_CANCELED, so the caller receives no selected address.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.view.View;

class AddressCloseListener implements View.OnClickListener {

	final ManageAddressActivity activity;

	AddressCloseListener(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}

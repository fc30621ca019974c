/*
 * Toggles ManageAddressActivity between manageMode 0 and 1 and updates the title bar's right text
 * to match. It then redraws the list so AddressAdapter rebuilds rows for the new mode.
 */
package com.telleria.activity.store;

import android.view.View;

import com.xinyi.wjy.R;

class AddressEditToggleListener implements View.OnClickListener {

	final ManageAddressActivity activity;

	AddressEditToggleListener(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any mode other than 0 switches back to 0.
		if (activity.manageMode == 0) {
			activity.manageMode = 1;
			activity.titleBar.setRightText(activity.getString(R.string.address_submit));
		} else {
			activity.manageMode = 0;
			activity.titleBar.setRightText(activity.getString(R.string.manage));
		}
		activity.addressAdapter.notifyDataSetChanged();
	}

}

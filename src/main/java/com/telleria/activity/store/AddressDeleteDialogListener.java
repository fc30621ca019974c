/*
 * Dialog button handler that deletes the address at the position captured when the dialog was
 * built, through the AddressManager singleton.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

import com.telleria.bean.AddressManager;

class AddressDeleteDialogListener implements DialogInterface.OnClickListener {

	final ManageAddressActivity activity;

	/**
	 * This index into the manager's list is fixed at construction.
	 */
	final int position;

	AddressDeleteDialogListener(ManageAddressActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddressManager.newInstance().deleteAddress(position);

	}

}

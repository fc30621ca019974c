/*
 * Click listener for the close icon that dismisses its popup.
 */
package com.telleria.activity.store.address;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

	public void onClick(View view) {
		owner.dismiss();
	}

	final AddressPopupWindow owner;
	CloseClickListener(AddressPopupWindow popupWindow)
	{
		super();
		owner = popupWindow;
	}
}

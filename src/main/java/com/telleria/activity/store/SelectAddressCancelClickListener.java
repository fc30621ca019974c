/*
 * The cancel click opens address management through gotoManageAddress; this listener does not
 * finish the activity.
 */
package com.telleria.activity.store;

import android.view.View;

class SelectAddressCancelClickListener implements View.OnClickListener {
	final SelectAddressActivity  activity;
	
	SelectAddressCancelClickListener(SelectAddressActivity activity) {
		 this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoManageAddress();
	}

}

/*
 * Each click opens a new SkuInfoDialog for the activity's currently selected SKU.
 */
package com.telleria.activity.store;

import android.view.View;

class SkuInfoClickListener implements View.OnClickListener {

	final SelectAddressActivity activity;

	SkuInfoClickListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SkuInfoDialog infoDialog = new SkuInfoDialog(activity.context,
				activity.selectedSku);
		infoDialog.show();
	}

}

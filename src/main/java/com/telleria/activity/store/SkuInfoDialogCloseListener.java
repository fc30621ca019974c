/*
 * Closes the SKU info dialog when its back layout is clicked.
 */
package com.telleria.activity.store;

import android.view.View;

class SkuInfoDialogCloseListener implements View.OnClickListener {

	final SkuInfoDialog dialog;

	SkuInfoDialogCloseListener(SkuInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

/*
 * Closes the after-sale dialog on click; going through dismiss also removes its observer.
 */
package com.telleria.activity.store;

import android.view.View;

class AfterSaleDialogCloseListener implements View.OnClickListener {

	final AfterSaleDetailDialog  dialog;
	
	AfterSaleDialogCloseListener(AfterSaleDetailDialog dialog) {
		 this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

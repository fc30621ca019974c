/*
 * Cancel button handler for CustomAlertDialog: sets resultCode to 0, then dismisses the dialog.
 */
package com.telleria.widget;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final CustomAlertDialog dialog;

	DialogCancelListener(CustomAlertDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.resultCode = 0;
		dialog.dismiss();
	}
}

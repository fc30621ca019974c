/*
 * Click listener that dismisses the AlertDialog given at construction, for buttons placed inside a
 * custom dialog view.
 */
package com.telleria.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final AlertDialog dialog;

	DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

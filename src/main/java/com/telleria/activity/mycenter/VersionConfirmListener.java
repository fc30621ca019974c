/*
 * Dialog button listener that just dismisses the version dialog and leaves the settings screen as
 * it was.
 */
package com.telleria.activity.mycenter;

import android.content.DialogInterface;

class VersionConfirmListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	VersionConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

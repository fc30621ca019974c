/*
 * The update dialog's "later" button: an optional update goes on to automatic login unless the
 * user is already signed in, while a forced update closes the activity and ends the process.
 */
package com.telleria.activity;

import android.content.DialogInterface;

import com.telleria.bean.User;

class UpdateLaterClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	UpdateLaterClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (this.activity.forceUpdate == 0) {
			if (!User.isLogin()) {
				this.activity.autoLogin();
			}
		} else {
			this.activity.finish();
			System.exit(0);
		}
	}
}

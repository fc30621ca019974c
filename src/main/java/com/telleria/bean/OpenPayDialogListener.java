/*
 * On any button press, starts WeiFenPayActivity from the held activity; neither the which index
 * nor the dialog is checked.
 */
package com.telleria.bean;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.telleria.activity.mycenter.WeiFenPayActivity;

class OpenPayDialogListener implements DialogInterface.OnClickListener {

	final User user;
	final Activity activity;
	
	OpenPayDialogListener(User user, Activity activity) {
		super();
		this.user = user;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A plain explicit Intent with no extras is sent.
		Intent intent = new Intent(activity, WeiFenPayActivity.class);
		activity.startActivity(intent);
	}

}

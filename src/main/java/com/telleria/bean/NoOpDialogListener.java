/*
 * A dialog click listener whose onClick does nothing, whatever button index it gets.
 */
package com.telleria.bean;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	
	final User user;

	NoOpDialogListener(User user) {
		super();
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}

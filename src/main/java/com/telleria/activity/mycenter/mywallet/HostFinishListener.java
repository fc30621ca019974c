/*
 * Dialog button handler that finishes the activity held by its AddAccountGiveUpListener host,
 * whichever button was pressed.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.DialogInterface;

class HostFinishListener implements android.content.DialogInterface.OnClickListener {

	final AddAccountGiveUpListener host;

	HostFinishListener(AddAccountGiveUpListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
		host.activity.finish();
	}
}

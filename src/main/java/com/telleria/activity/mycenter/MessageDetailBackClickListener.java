/*
 * Closes the message detail screen when its back control is clicked.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class MessageDetailBackClickListener implements View.OnClickListener {

	final MessageDetialActivity activity;
	MessageDetailBackClickListener(MessageDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

/*
 * Closes the message list screen when its back control is clicked.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

	final MessageActivity activity;
	MessageBackClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

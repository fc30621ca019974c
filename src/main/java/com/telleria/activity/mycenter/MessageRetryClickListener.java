/*
 * Hides the failure layout and reloads messages from the first page when retry is clicked.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class MessageRetryClickListener implements View.OnClickListener {

	final MessageActivity activity;
	MessageRetryClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingFailLayout.setVisibility(View.GONE);
		activity.pageIndex = 1;
		activity.loadMessages();
	}
	
}

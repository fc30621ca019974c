/*
 * On the channel home screen, back toggles the sliding menu instead of closing the screen.
 */
package com.telleria.activity.channel;

import android.view.View;

class ChannelBackClickListener implements View.OnClickListener {
	final ChannelActivity activity;

	ChannelBackClickListener(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingToggle();
	}
}

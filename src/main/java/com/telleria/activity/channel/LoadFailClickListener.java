/*
 * Retries the channel home load after a failure by hiding the fail layout and running
 * initSlidingMenu again.
 */
package com.telleria.activity.channel;

import android.view.View;

class LoadFailClickListener implements View.OnClickListener {
	final ChannelActivity activity;

	LoadFailClickListener(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFailLayout.setVisibility(View.GONE);
		activity.initSlidingMenu();
	}
}

/*
 * Closes the channel store screen when back is tapped.
 */
package com.telleria.activity.channel;

import android.view.View;

class StoreBackClickListener implements View.OnClickListener {
	final ChannelStoreActivity activity;

	StoreBackClickListener(ChannelStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

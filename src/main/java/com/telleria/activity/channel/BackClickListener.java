/*
 * Closes the store detail screen when back is tapped.
 */
package com.telleria.activity.channel;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ChannelStoreDetailActivity activity;

	BackClickListener(ChannelStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Switches the channel store to the fragment of the tapped tab.
 */
package com.telleria.activity.channel;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class TabClickListener implements OnItemClickListener {
	final ChannelStoreActivity activity;

	TabClickListener(ChannelStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position) {
		// The tab position is used as the fragment index.
		activity.showFragment(position);
	}
}

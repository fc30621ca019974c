/*
 * Closes the channel classify screen when back is tapped.
 */
package com.telleria.activity.channel;

import android.view.View;

class ClassifyBackClickListener implements View.OnClickListener {
	final ChannelClassifyActivity activity;

	ClassifyBackClickListener(ChannelClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the goods team list screen when back is tapped.
 */
package com.telleria.activity.channel;

import android.view.View;

class GoodsTeamBackClickListener implements View.OnClickListener {
	final ChannelGoodsTeamActivity activity;

	GoodsTeamBackClickListener(ChannelGoodsTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

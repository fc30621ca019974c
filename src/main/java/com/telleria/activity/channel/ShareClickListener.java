/*
 * Opens the team list for the goods item being shown, so the user can pick a team to join.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.view.View;

/** “我要承销”：承销要加入承销该商品的团队，打开其团队列表 */
class ShareClickListener implements View.OnClickListener {
	final ChannelStoreDetailActivity activity;

	ShareClickListener(ChannelStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the detail has loaded.
		if (activity.storeBean == null) return;
		Intent intent = new Intent(activity, ChannelGoodsTeamActivity.class);
		// Passes the loaded item's teams to the next screen under the key intent_team_key.
		intent.putExtra("intent_team_key", activity.storeBean.teams);
		activity.startActivity(intent);
	}
}

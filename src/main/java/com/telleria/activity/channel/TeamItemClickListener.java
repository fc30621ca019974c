/*
 * Turns a tapped row of the team's goods list into that goods item's id and opens the store detail
 * screen with it.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 团队承销的商品：打开商品详情 */
class TeamItemClickListener implements AdapterView.OnItemClickListener {
	final TeamDetailsActivity activity;

	TeamItemClickListener(TeamDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ChannelStoreDetailActivity.class);
		// The position indexes getHave_goods() directly with no header offset, and the id is sent
		// as a string extra.
		intent.putExtra("goodsId", String.valueOf(activity.team.getHave_goods().get(position).id));
		activity.startActivity(intent);
	}
}

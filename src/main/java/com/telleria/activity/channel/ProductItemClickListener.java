/*
 * Opens the detail screen of the goods item tapped in the home list.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 首页承销商品列表：打开商品详情 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelActivity activity;

	ProductItemClickListener(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ChannelStoreDetailActivity.class);
		// The position indexes activity.goods directly, so the list's rows must match that list
		// one to one, with no header rows. The id is passed as a string.
		intent.putExtra("goodsId", String.valueOf(activity.goods.get(position).id));
		activity.startActivity(intent);
	}
}

/*
 * Opens StoreDepotActivity for the goods of the bound channel row when its pay-order view is
 * clicked.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.bean.channel.MyChanneledBean;

class GoodsDepotClickListener implements View.OnClickListener
{

	final ChanneledListAdapter	adapter;
	final MyChanneledBean		bean;

	GoodsDepotClickListener(ChanneledListAdapter adapter, MyChanneledBean bean)
	{
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity.context, StoreDepotActivity.class);
		// The id is passed as getGoods_id returns it under "goods_id", while ItemClickListener
		// sends the same id as a String under "goodsId".
		intent.putExtra("goods_id", bean.getGoods_id());
		adapter.activity.startActivity(intent);
	}
}

/*
 * Opens UnderWrittingDetailActivity for a tapped channel row, identifying the goods by the id from
 * its bean.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

import com.telleria.bean.channel.MyChanneledBean;

class ItemClickListener implements View.OnClickListener
{
	final ChanneledListAdapter	adapter;
	final MyChanneledBean		bean;

	ItemClickListener(ChanneledListAdapter adapter, MyChanneledBean bean)
	{
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity.context, UnderWrittingDetailActivity.class);
		// Appending an empty string sends the id as a String extra rather than a number.
		intent.putExtra("goodsId", bean.getGoods_id() + "");
		adapter.activity.startActivity(intent);
	}
}

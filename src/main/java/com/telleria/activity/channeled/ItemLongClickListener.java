/*
 * On a long press, stores the row's team id in the activity and opens the delete dialog for that
 * row's goods.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.channel.MyChanneledBean;

class ItemLongClickListener implements View.OnLongClickListener
{
	final ChanneledListAdapter	adapter;
	final MyChanneledBean		bean;

	ItemLongClickListener(ChanneledListAdapter adapter, MyChanneledBean bean)
	{
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// This must be set before the dialog opens: after a successful cancel,
		// MyChannelListCallback passes initialPage to noticeUpdateTeam.
		adapter.activity.initialPage = bean.getTeam_id();
		adapter.activity.showDeleteDialog(bean.getGoods_id());

		// Returning false reports the long click as not consumed.
		return false;
	}
}

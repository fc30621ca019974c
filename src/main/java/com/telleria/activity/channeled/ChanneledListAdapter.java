/*
 * Supplies rows for MyChannelListActivity's list straight from its channelList, so the activity
 * must call notifyDataSetChanged after changing that list. Each row shows goods name, sale volume,
 * sales amount, image and team-level icon, and each bind attaches new click, long-click, team and
 * depot listeners tied to that row's bean.
 */
package com.telleria.activity.channeled;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

class ChanneledListAdapter extends BaseAdapter
{
	final MyChannelListActivity activity;

	ChanneledListAdapter(MyChannelListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.channelList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return activity.channelList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MyChanneledBean channel = activity.channelList.get(position);
		View v;

		// A recycled convertView is reused as it is, and only a missing one is inflated.
		if (convertView == null)
		{
			v = LayoutInflater.from(activity.context).inflate(
					R.layout.channeled_channel_list_item_layout, null);
		}
		else
		{
			v = convertView;
		}

		TextView goodsName = (TextView) ViewFinder.get(v, R.id.goods_name);
		TextView mySale = (TextView) ViewFinder.get(v, R.id.tv_my_sale);
		TextView mySaleValume = (TextView) ViewFinder.get(v, R.id.tv_my_sale_volumne);
		TextView team = (TextView) ViewFinder.get(v, R.id.tv_team);
		TextView payOrder = (TextView) ViewFinder.get(v, R.id.tv_pay_order);
		ImageView goodImage = (ImageView) ViewFinder.get(v, R.id.goods_img);
		ImageView teamLevel = (ImageView) ViewFinder.get(v, R.id.team_lv);

		goodsName.setText(channel.getGoods_name());
		mySale.setText(ValueUtils.numberToWan2Int(activity.context, channel.getSale_volume()));
		mySaleValume.setText("\u00A5"
				+ ValueUtils.numberToWan2Int(activity.context, channel.getSales_amount() + ""));
		BitmapManager.getBitmapUtils(activity.context).display(goodImage, channel.getImage());
		// The level is used directly as an index into placeholderImages, so it must fall inside
		// that array.
		teamLevel.setImageResource(activity.placeholderImages[channel.getLevel()]);

		// State 1 hides the team entry, and every other state shows it.
		if (channel.getState() == 1)
		{
			team.setVisibility(View.GONE);
		}
		else
		{
			team.setVisibility(View.VISIBLE);
		}

		// Listeners are created again on every bind, so a recycled row always acts on the bean it
		// currently shows.
		v.setOnLongClickListener(new ItemLongClickListener(this, channel));
		v.setOnClickListener(new ItemClickListener(this, channel));
		team.setOnClickListener(new TeamDetailClickListener(this, channel));
		payOrder.setOnClickListener(new GoodsDepotClickListener(this, channel));

		return v;
	}
}

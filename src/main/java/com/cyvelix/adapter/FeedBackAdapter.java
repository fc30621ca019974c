package com.cyvelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.db.KF5SDKtoHelper;
import com.cyvelix.model.Requester;
import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

/**
 * 我的工单列表。The update mark shows while the helper has the ticket as unread.
 */
public class FeedBackAdapter extends BaseAdapter {

	private List<Requester> list;
	private Activity activity;
	private KF5SDKtoHelper helper;

	public FeedBackAdapter(List<Requester> list, Activity activity, KF5SDKtoHelper helper) {
		this.list = list;
		this.activity = activity;
		this.helper = helper;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Requester getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(ResourceIDFinder.getResLayoutID("look_feed_back_listview_item"), parent, false);
		}
		ImageView update = (ImageView) convertView.findViewById(ResourceIDFinder.getResIdID("look_feed_back_listitem_update"));
		TextView title = (TextView) convertView.findViewById(ResourceIDFinder.getResIdID("look_feed_back_listitem_title"));
		TextView date = (TextView) convertView.findViewById(ResourceIDFinder.getResIdID("look_feed_back_listitem_date"));
		TextView statu = (TextView) convertView.findViewById(ResourceIDFinder.getResIdID("look_feed_back_listitem_statu"));
		Requester requester = getItem(position);
		title.setText(requester.getTitle());
		date.setText(requester.getCreated_at());
		statu.setText(requester.getStatus());
		update.setVisibility(helper.isRead(requester.getId(), requester.getUpdated_at()) ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}
}

/*
 * Binds each ticket to a row, reusing convertView when the list recycles one, and fills in title,
 * creation time and status. It asks KF5SDKtoHelper whether to show the update mark.
 */
package com.cyvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelix.db.KF5SDKtoHelper;
import com.cyvelix.model.Requester;

import java.util.List;

/**
 * 我的工单列表。The update mark shows while the helper has the ticket as unread.
 */
public class FeedBackAdapter extends ListBaseAdapter<Requester> {

	private KF5SDKtoHelper helper;

	public FeedBackAdapter(List<Requester> list, Activity activity, KF5SDKtoHelper helper) {
		super(list, activity);
		this.helper = helper;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(convertView, parent, "look_feed_back_listview_item");
		Requester requester = getItem(position);
		((TextView) find(convertView, "look_feed_back_listitem_title")).setText(requester.getTitle());
		((TextView) find(convertView, "look_feed_back_listitem_date")).setText(requester.getCreated_at());
		((TextView) find(convertView, "look_feed_back_listitem_statu")).setText(requester.getStatus());
		// isRead also writes. A ticket seen for the first time is stored as read, so the mark is
		// hidden. If the stored updated_at is "t1" and the row has "t2", the ticket is stored
		// unread and the mark shows. INVISIBLE keeps the mark's space, so the row layout does not
		// shift.
		find(convertView, "look_feed_back_listitem_update")
				.setVisibility(helper.isRead(requester.getId(), requester.getUpdated_at()) ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}
}

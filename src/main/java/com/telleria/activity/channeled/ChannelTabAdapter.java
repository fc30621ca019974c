/*
 * Binds the channel class names shown in the class popup, marking a tab as selected when the
 * activity's classId equals the id at the same index of ChannelMainMannager.ids, and attaches a
 * ChannelTabClickListener to each tab.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.ChannelMainMannager;
import com.xinyi.wjy.R;

import java.util.List;

class ChannelTabAdapter extends CommonAdapter<String> {
	final ChanneledListActivity activity;

	ChannelTabAdapter(ChanneledListActivity activity, Context context,
			List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, final String item, final int position) {
		TextView tabView = (TextView) helper.getView(R.id.tv_name);
		tabView.setText(item);
		// Selection is matched by id, not by position, so the list of names must stay
		// index-aligned with ChannelMainMannager.ids; an ids array shorter than the list throws
		// ArrayIndexOutOfBoundsException here.
		if (activity.classId.equals(ChannelMainMannager.ids[position])) {
			tabView.setTextColor(activity.getResources().getColor(
					R.color.white));
			tabView.setBackgroundResource(R.drawable.shape_title_select);
		} else {
			tabView.setTextColor(activity.getResources().getColor(
					R.color.order_key));
			tabView.setBackgroundResource(R.drawable.shape_nurse_choose_false);
		}
		tabView.setOnClickListener(new ChannelTabClickListener(this, position,
				tabView, item));
	}
}

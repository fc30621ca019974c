/*
 * Handles a tab pick in the class popup: it stores the new classId, restyles the tab, sets the
 * title, closes the popup, then empties the goods list and reloads page 1 through the activity's
 * filterHelper.
 */
package com.telleria.activity.channeled;

import android.view.View;
import android.widget.TextView;

import com.telleria.bean.channel.ChannelMainMannager;
import com.xinyi.wjy.R;

class ChannelTabClickListener implements View.OnClickListener {
	final ChannelTabAdapter adapter;
	final int position;
	final TextView textView;
	final String item;

	ChannelTabClickListener(ChannelTabAdapter adapter, int position,
			TextView textView, String item) {
		this.adapter = adapter;
		this.position = position;
		this.textView = textView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// 选择某项，标识出来
		adapter.activity.classId = ChannelMainMannager.ids[position];
		textView.setTextColor(adapter.activity.getResources().getColor(
				R.color.white));
		textView.setBackgroundResource(R.drawable.shape_title_select);
		adapter.activity.titleText.setText(item);
		adapter.notifyDataSetChanged();
		adapter.activity.classPopup.dismiss();
		// 菜单列表项目选择完成，清空之前的数据，页码重置为1，重新请求数据
		if (adapter.activity.items != null && adapter.activity.items.size() > 0) {
			adapter.activity.items.clear();
		}
		// Notifying after the clear blanks the list before the new request is sent.
		adapter.activity.adapter.notifyDataSetChanged();
		adapter.activity.pageIndex = 1;
		adapter.activity.filterHelper.getFilterData();
	}
}

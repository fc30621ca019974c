/*
 * Shows each HelpCenterItem's value as the title of a help_list_item row, reusing recycled rows;
 * key is not shown.
 */
package com.cyvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelix.model.HelpCenterItem;

import java.util.List;

/**
 * 帮助中心列表：每行显示一个标题
 */
public class HelpCenterAdapter extends ListBaseAdapter<HelpCenterItem> {

	public HelpCenterAdapter(List<HelpCenterItem> list, Activity activity) {
		super(list, activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(convertView, parent, "help_list_item");
		((TextView) find(convertView, "help_list_item_title")).setText(getItem(position).getValue());
		return convertView;
	}
}

package com.cyvelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.model.UserField;
import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

/**
 * 工单属性列表：名称与值
 */
public class UserFieldAdapter extends BaseAdapter {

	private List<UserField> list;
	private Activity activity;

	public UserFieldAdapter(List<UserField> list, Activity activity) {
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserField getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(ResourceIDFinder.getResLayoutID("user_field_item"), parent, false);
		}
		TextView name = (TextView) convertView.findViewById(ResourceIDFinder.getResIdID("user_field_name"));
		TextView value = (TextView) convertView.findViewById(ResourceIDFinder.getResIdID("user_field_value"));
		UserField field = getItem(position);
		name.setText(field.getName());
		value.setText(field.getValue());
		return convertView;
	}
}

/*
 * Lists UserField entries as name/value rows built from the user_field_item layout, reusing
 * convertView when the list recycles a row.
 */
package com.cyvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelix.model.UserField;

import java.util.List;

/**
 * 工单属性列表：名称与值
 */
public class UserFieldAdapter extends ListBaseAdapter<UserField> {

	public UserFieldAdapter(List<UserField> list, Activity activity) {
		super(list, activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(convertView, parent, "user_field_item");
		UserField field = getItem(position);
		((TextView) find(convertView, "user_field_name")).setText(field.getName());
		((TextView) find(convertView, "user_field_value")).setText(field.getValue());
		return convertView;
	}
}

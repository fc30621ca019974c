/*
 * Shows each Team in the simple row: logo as image, name as title, and leader and member count as
 * labelled lines. mDatas stays null, giving 0 rows, until a subclass or setDatas supplies a list.
 */
package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.Team;

/**
 * 承销团队列表: logo, name, leader and member count.
 */
public class TeamAdapter extends RowAdapter<Team> {

	public TeamAdapter(Context context) {
		super(context, null);
	}

	@Override
	public void convert(ViewHolder holder, Team item, int position) {
		bindRow(holder, item.getLogo(), item.getName(), "团长:" + item.getOwner_name(),
				"人数:" + item.getMembers());
	}
}

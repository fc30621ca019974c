/*
 * Click listener for one sort button: tapping the selected position clears sortIndex to -1,
 * tapping any other selects it, then the sort list redraws.
 */
package com.telleria.activity.channeled;

import android.view.View;

class TeamSortFilterItemClickListener implements View.OnClickListener {
	
	final TeamSortFilterAdapter adapter;

	final int position;
	TeamSortFilterItemClickListener(TeamSortFilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.activity.sortIndex!=-1&&adapter.activity.sortIndex == position) {
			adapter.activity.sortIndex = -1;
		} else {
			adapter.activity.sortIndex = position;
		}
		adapter.activity.sortAdapter.notifyDataSetChanged();
	}
}

/*
 * Toggles the activity's sortType: a click on the selected position resets it to -1, any other
 * position selects it, and the rows are then rebound.
 */
package com.telleria.activity.channeled;

import android.view.View;

class SortFilterClickListener implements View.OnClickListener {
	final SortFilterAdapter adapter;
	final int position;

	SortFilterClickListener(SortFilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.sortType != -1
				&& adapter.activity.sortType == position) {
			adapter.activity.sortType = -1;
		} else {
			adapter.activity.sortType = position;
		}
		adapter.notifyDataSetChanged();
	}
}

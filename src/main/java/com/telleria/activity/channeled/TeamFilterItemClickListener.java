/*
 * Click listener for one category button: tapping the selected position clears classIndex to -1,
 * tapping any other selects it, then the category list redraws.
 */
package com.telleria.activity.channeled;

import android.view.View;

class TeamFilterItemClickListener implements View.OnClickListener {
	
	final TeamFilterAdapter adapter;

	final int position;
	TeamFilterItemClickListener(TeamFilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.activity.classIndex!=-1&&adapter.activity.classIndex == position) {
			adapter.activity.classIndex = -1;
		} else {
			adapter.activity.classIndex = position;
		}
		adapter.activity.classAdapter.notifyDataSetChanged();
	}
}

/*
 * Item click handler that opens OrderDetailActivity and passes the tapped row as a "position"
 * extra.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderManagerItemClickListener implements AdapterView.OnItemClickListener {
	final OrderMannegerActivity activity;

	OrderManagerItemClickListener(OrderMannegerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		// The list position is shifted down by one, so row 1 arrives as index 0 and row 0 as -1.
		intent.putExtra("position", position - 1);
		activity.startActivity(intent);
	}
}

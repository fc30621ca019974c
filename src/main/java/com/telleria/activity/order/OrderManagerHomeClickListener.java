/*
 * Click handler that starts MainActivity and finishes the order list, so the order list is no
 * longer on the back stack behind home.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.MainActivity;

class OrderManagerHomeClickListener implements View.OnClickListener {
	final OrderMannegerActivity activity;

	OrderManagerHomeClickListener(OrderMannegerActivity orderMannegerActivity) {
		this.activity = orderMannegerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, MainActivity.class));
		activity.finish();
	}
}

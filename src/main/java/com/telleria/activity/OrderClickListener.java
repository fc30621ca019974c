/*
 * Opens the order manager screen when the sliding menu's order entry is tapped.
 */
package com.telleria.activity;

import android.view.View;

import com.telleria.activity.order.OrderMannegerActivity;

/** 侧滑菜单的订单管理：打开订单列表 */
class OrderClickListener implements View.OnClickListener {
	/**
	 * The screen that owns the menu. It starts the order list.
	 */
	final BaseSildingActivity activity;

	OrderClickListener(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(OrderMannegerActivity.class);
	}
}

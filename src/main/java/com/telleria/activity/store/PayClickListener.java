/*
 * Click handler on the paying screen. With no orders, payment not allowed, or no time left, it
 * clears Warehouse's target receivers and finishes. Otherwise it asks the activity to show its
 * exit dialog.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.Warehouse;

class PayClickListener implements View.OnClickListener {

	final PayingOrderActivity activity;

	PayClickListener(PayingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StoreOrderManager.newInstance().getOrders() == null || !StoreOrderManager.newInstance().isAllowPay()
				|| activity.remainingTime <= 0) {
			Warehouse.newInstance().clearAllTargetReceiver();
			activity.finish();
		} else {
			activity.showExitDialog();
		}
	}

}

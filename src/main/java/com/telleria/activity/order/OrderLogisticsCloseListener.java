/*
 * Click handler that closes the owning OrderLogisticsComment screen.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderLogisticsCloseListener implements View.OnClickListener {
	final OrderLogisticsComment activity;

	OrderLogisticsCloseListener(OrderLogisticsComment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

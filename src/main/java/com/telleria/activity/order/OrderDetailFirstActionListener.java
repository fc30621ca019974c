/*
 * Click handler that only opens the activity's receive-confirmation dialog via
 * showConfirmReceiveDialog.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderDetailFirstActionListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailFirstActionListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmReceiveDialog();
	}
}

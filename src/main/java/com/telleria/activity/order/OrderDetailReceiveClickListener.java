/*
 * Click handler for the coupon case: it blocks with a hint dialog when a discount coupon above
 * zero applies, and otherwise opens the cancel-order dialog via showCancelOrderDialog.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class OrderDetailReceiveClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailReceiveClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.discountCoupon > 0.0d) {
			DialogUtils.showHintDialog(activity.context, activity.getString(R.string.order_on_cancel_tip));
		} else {
			activity.showCancelOrderDialog();
		}

	}
}

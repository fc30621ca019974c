/*
 * Click handler for the coupon case: when the order carries a discount coupon above zero it only
 * shows a hint dialog, and otherwise it opens the undo-order dialog.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class OrderDetailCancelClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailCancelClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.discountCoupon > 0.0d) {
			DialogUtils.showHintDialog(activity.context, activity.getString(R.string.order_on_cancel_tip));
		} else {
			activity.showUndoOrderDialog();
		}
	}
}

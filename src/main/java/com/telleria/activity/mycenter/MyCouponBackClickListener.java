package com.telleria.activity.mycenter;

import android.view.View;

/**
 * Closes the coupon screen when its back control is clicked.
 */
class MyCouponBackClickListener implements View.OnClickListener {

	final MyCouponActivity activity;
	MyCouponBackClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

/*
 * Receives the coupon-list reply, closes the loading dialog, then for the deduction event shows
 * the returned coupons. An empty, null or failed result hides the list and shows the no-coupon
 * layout instead.
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.store.CouponBean;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

import java.util.List;

class CouponCallback implements IRunnableWithParams {

	final MyCouponActivity activity;
	CouponCallback(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(String eventName, Object[] params) {
		// Closed before the event name is checked, so it closes for any event.
		activity.dismissLoadingDialoog();
		// params[0] is the result code; on success params[3] carries the coupon list, on failure
		// params[1] carries the message.
		int code = (Integer) params[0];

		if ("pay_deduction_envent".equals(eventName)) {
			if (code == 0) {
				activity.coupons = (List<CouponBean>) params[3];
				if (activity.coupons != null && activity.coupons.size() > 0) {
					activity.showCoupons(activity.coupons);
				} else {
					activity.couponList.setVisibility(View.GONE);
					activity.showLoadingFailLayout(activity.contentView, false, R.string.loading_no_coupon_text,R.drawable.icon_no_coupon, null);
				}
			} else {
				// Failure toasts the message, then falls back to the same empty layout as an empty
				// list.
				ToastUtils.showLong(activity.context, params[1].toString());
				activity.couponList.setVisibility(View.GONE);
				activity.showLoadingFailLayout(activity.contentView, false, R.string.loading_no_coupon_text, R.drawable.icon_no_coupon, null);
			}

		}
	}
	
}

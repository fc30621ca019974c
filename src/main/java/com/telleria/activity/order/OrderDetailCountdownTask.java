/*
 * Decrements remainingSeconds on each run. At exactly zero it cancels countdownTimer if one is
 * set, toasts the expired message, refreshes orders and closes the screen; otherwise it redraws
 * the countdown.
 */
package com.telleria.activity.order;

import com.telleria.bean.StoreOrderManager;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class OrderDetailCountdownTask implements Runnable {
	final OrderDetailActivity activity;

	OrderDetailCountdownTask(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		activity.remainingSeconds--;
		// Tested for equality, so a run that starts at 1 takes it to 0 and expires the order.
		if (activity.remainingSeconds == 0) {
			if (activity.countdownTimer != null) {
				activity.countdownTimer.cancel();
			}
			ToastUtils.showShort(activity.context, activity.getString(R.string.expired));
			StoreOrderManager.newInstance().queryUpdateOrder();
			activity.finish();
		} else {
			activity.updateCountdown();
		}
	}

}

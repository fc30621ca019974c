/*
 * TimerTask that calls refreshOrderView on each run; runs happen on the Timer's own thread, not
 * the UI thread.
 */
package com.telleria.activity.order;

import java.util.TimerTask;

class OrderDetailRefreshTimerTask extends TimerTask{

		final OrderDetailActivity activity;	

		OrderDetailRefreshTimerTask(OrderDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.refreshOrderView();
		}
	}

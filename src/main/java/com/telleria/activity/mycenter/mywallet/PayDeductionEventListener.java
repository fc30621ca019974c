/*
 * Handles the "pay_deduction_envent" result for PayDeductionActivity and ignores other event
 * names.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;

class PayDeductionEventListener implements IRunnableWithParams {

	final PayDeductionActivity activity;

	PayDeductionEventListener(PayDeductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String event, Object[] params) {
		// params[0] is unboxed before the event name is checked, so every event must supply an
		// Integer there. Code 0 expects Double limits in params[1] and params[2]. Any other code
		// shows params[1] as a toast.
		int code = (Integer) params[0];
		if ("pay_deduction_envent".equals(event)) {
			if (code == 0) {
				this.activity.fundMax = (Double) params[1];
				this.activity.weiyuanMax = (Double) params[2];
				this.activity.refreshViews();
			} else {
				ToastUtils.showLong(this.activity.context, (String) params[1].toString());
			}
		}
	}
}

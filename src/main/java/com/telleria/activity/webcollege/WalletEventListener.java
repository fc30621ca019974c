/*
 * Handles the two wallet events WebCollegeActivity observes, reading a status code from data[0].
 * With code 0 the deduction event opens the deduction dialog and the validation event starts
 * requestDeduction; any other code shows data[1] as a long toast.
 */
package com.telleria.activity.webcollege;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;

class WalletEventListener implements IRunnableWithParams {

	final WebCollegeActivity activity;

	WalletEventListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void run(String event, Object[] data) {
		// data[0] must be an Integer, or the cast throws.
		int walletCode = (Integer) data[0];
		if ("pay_deduction_envent".equals(event)) {
			if (walletCode == 0) {
				double fundAmount = (Double) data[1];
				double deductAmount = (Double) data[2];
				WebCollegeActivity.openDeductionDialog(activity, fundAmount, deductAmount);
			} else {
				ToastUtils.showLong(activity.context, data[1].toString());
			}
		} else if ("coolege_pay_deduction_valitate_envent".equals(event)) {
			if (walletCode == 0) {
				activity.requestDeduction();
			} else {
				ToastUtils.showLong(activity.context, data[1].toString());
			}
		}

	}

}

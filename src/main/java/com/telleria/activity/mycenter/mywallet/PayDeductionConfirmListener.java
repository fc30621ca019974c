/*
 * Returns the entered fundAmount and weiyuanAmount as the "fund" and "weiyuan" extras with result
 * code -1, which is Activity.RESULT_OK. It then finishes PayDeductionActivity.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.view.View;

class PayDeductionConfirmListener implements View.OnClickListener {

	final PayDeductionActivity activity;

	PayDeductionConfirmListener(PayDeductionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("fund", this.activity.fundAmount);
		intent.putExtra("weiyuan", this.activity.weiyuanAmount);
		this.activity.setResult(-1, intent);
		this.activity.finish();
	}
}

/*
 * Runs the first step of loading the bank screen. A code of "0" parses the list and chains into
 * loadBankInfo, leaving the loading dialog open for BankInfoCallback to close.
 */
package com.telleria.activity.mycenter;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * Fills the bank spinner from the reply's list, then loads the card already bound.
 */
class BankListCallback implements ResultCallback {

	final BankActivity activity;

	BankListCallback(BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			activity.parseBankList(result);
			activity.loadBankInfo();
		} else {
			// Only the failure paths close the dialog here, because the success path hands it on
			// to the next request.
			DialogUtils.closeLoadingDialog();
			ToastUtils.showShort(activity, JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, R.string.loading_network_fail_text);
	}
}

/*
 * Fills the bank card form from the bound-card reply. It relies on BankListCallback having filled
 * bankCodes first, because the spinner is selected by the code's position in that list.
 */
package com.telleria.activity.mycenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * Shows the bound card, data {user_id, user_name, bank_number, bank_code}; the spinner moves to
 * the bank with that code.
 */
class BankInfoCallback implements ResultCallback {

	final BankActivity activity;

	BankInfoCallback(BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		JSONObject data = JSON.parseObject(JsonUtils.getStringFromJsonString("data", result));
		// A reply without data shows its msg instead. The loading dialog has already been closed
		// on every path.
		if (data == null) {
			ToastUtils.showShort(activity, JsonUtils.getStringFromJsonString("msg", result));
			return;
		}
		activity.userId = data.getString("user_id");
		activity.nameInput.setText(data.getString("user_name"));
		activity.bankNumberInput.setText(data.getString("bank_number"));
		// indexOf returns -1 when the code is not in the list, and the spinner then keeps its
		// current choice. For example, codes [a, b, c] with bank_code b select item 1.
		int index = activity.bankCodes.indexOf(data.getString("bank_code"));
		if (index >= 0) {
			activity.bankSpinner.setSelection(index);
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, R.string.loading_network_fail_text);
	}
}

/*
 * Checks the phone field with StringUtils.isMobileNO before saving. An invalid number only shows a
 * toast, and saveAddress is not called.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;

class StoreAddressSubmitClickListener implements View.OnClickListener {

	final StoreAdressActivity activity;

	StoreAddressSubmitClickListener(StoreAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isMobileNO(activity.phoneEdit.getText().toString())) {
			ToastUtils.showShort(activity, "手机号码格式有误");
		} else {
			activity.saveAddress();
		}
	}
}

/*
 * Click handler for the phone button on original-store rows built by GoodsAdapter. It dials
 * AppConfig.servicePhone through the adapter's activity context.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.common.AppConfig;
import com.telleria.util.PhoneUtils;

class CallClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;

	CallClickListener(GoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.callTel(adapter.activity.context, AppConfig.servicePhone);
	}

}

/*
 * Click handler that dials a fixed phone number through PhoneUtils, using the owning dialog's
 * context.
 */
package com.telleria.widget;

import android.view.View;

import com.telleria.util.PhoneUtils;

class CallClickListener implements View.OnClickListener {
	final OrderCallDialog host;

	CallClickListener(OrderCallDialog host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.callTel(host.context, "13800000000");
	}
}

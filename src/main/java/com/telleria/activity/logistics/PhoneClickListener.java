package com.telleria.activity.logistics;

import android.view.View;
import android.widget.TextView;

import com.telleria.util.PhoneUtils;

/**
 * Tapping the phone line opens the dialer with the number it shows.
 */
class PhoneClickListener implements View.OnClickListener {

	final LogisticsActivity activity;

	PhoneClickListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PhoneUtils.callTel(activity, ((TextView) view).getText().toString());
	}
}

package com.telleria.activity.sns;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class SnsTabClickListener implements OnItemClickListener {

	SnsTabClickListener(SNSMainActivity activity) {
		this.activity = activity;
	}

	final SNSMainActivity activity;

	@Override
	public void onClick(View view, int position) {
		// Tab i shows the category fragment at i ("全部" is 0).
		activity.showFragment(position);
	}
}

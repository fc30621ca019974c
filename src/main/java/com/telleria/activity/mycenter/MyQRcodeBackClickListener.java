package com.telleria.activity.mycenter;

import android.view.View;

/**
 * Closes the QR code screen when its back control is clicked.
 */
class MyQRcodeBackClickListener implements View.OnClickListener {

	final MyQRcodeActivity activity;
	MyQRcodeBackClickListener(MyQRcodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

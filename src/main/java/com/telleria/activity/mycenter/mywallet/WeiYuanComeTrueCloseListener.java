/*
 * Finishes the WeiYuanComeTrueActivity it was built with when the clicked view is tapped.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class WeiYuanComeTrueCloseListener implements View.OnClickListener {

	final WeiYuanComeTrueActivity activity;

	WeiYuanComeTrueCloseListener(WeiYuanComeTrueActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}

/*
 * Opens WebViewActivity from WeiYuanComeTrueActivity, passing a "url" extra built from
 * AppConstants.apiUrl followed by the exchange help page path.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.common.AppConstants;
import android.content.Intent;
import android.view.View;

import com.telleria.activity.WebViewActivity;

class WeiYuanComeTrueHelpListener implements View.OnClickListener {

	final WeiYuanComeTrueActivity activity;

	WeiYuanComeTrueHelpListener(WeiYuanComeTrueActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity.context, WebViewActivity.class);
		intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/exchange.html");
		activity.startActivity(intent);
	}
}

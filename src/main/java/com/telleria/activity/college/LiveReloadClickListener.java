/*
 * Retries the live page. It hides the failure layout, shows a loading dialog that
 * LiveWebViewClient closes, and reloads the web view.
 */
package com.telleria.activity.college;

import android.view.View;

import com.telleria.widget.DialogUtils;

class LiveReloadClickListener implements View.OnClickListener {

	LiveReloadClickListener(LiveParticularsActivity activity) {
		this.activity = activity;
	}

	final LiveParticularsActivity activity;

	@Override
	public void onClick(View view) {
		activity.failureLayout.setVisibility(View.GONE);
		DialogUtils.createLoadingDialog(activity).show();
		activity.videoWebView.reload();
	}
}

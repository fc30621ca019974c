/*
 * Tracks the live page load for the activity. It stamps start and end times in milliseconds on the
 * activity and closes the loading dialog when loading finishes or fails.
 */
package com.telleria.activity.college;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telleria.widget.DialogUtils;

class LiveWebViewClient extends WebViewClient {

	LiveWebViewClient(LiveParticularsActivity activity) {
		this.activity = activity;
	}

	final LiveParticularsActivity activity;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pageStartTime = System.currentTimeMillis();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pageEndTime = System.currentTimeMillis();
		DialogUtils.closeLoadingDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DialogUtils.closeLoadingDialog();
		// LiveReloadClickListener hides this layout again when the user retries.
		activity.failureLayout.setVisibility(View.VISIBLE);
	}
}

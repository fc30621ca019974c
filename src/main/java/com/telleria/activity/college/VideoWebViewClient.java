/*
 * Keeps every link inside the course web view and signals the activity's handler once a real page
 * has loaded.
 */
package com.telleria.activity.college;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoWebViewClient extends WebViewClient {

	VideoWebViewClient(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Loads of about:blank send no message, so clearing the view does not notify the handler.
		if (!"about:blank".equals(url)) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}

/*
 * Keeps every link inside the WebView, loaded with the activity's extra headers, and pushes the
 * URL onto history only for the first navigation after a touch.
 */
package com.telleria.activity.webcollege;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {

	final WebCollegeActivity activity;

	UrlOverrideClient(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.recordHistory) {
			activity.history.push(url);
			// Clearing the flag keeps later navigations without a new touch out of history.
			activity.recordHistory = false;
		}
		view.loadUrl(url, activity.extraHeaders);
		return true;
	}
}

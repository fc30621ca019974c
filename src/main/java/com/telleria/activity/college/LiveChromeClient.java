/*
 * Swaps the web view for the page's fullscreen view and back. The shown view and its callback are
 * kept on the activity as shared state between the two methods.
 */
package com.telleria.activity.college;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows the page's fullscreen video in the video container and hides it again.
 */
class LiveChromeClient extends WebChromeClient {

	LiveChromeClient(LiveParticularsActivity activity) {
		this.activity = activity;
	}

	final LiveParticularsActivity activity;

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Only one custom view is shown at a time, so a second request is declined at once by
		// telling its callback it is hidden.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.videoWebView.setVisibility(View.GONE);
		activity.videoViewContainer.addView(view);
	}

	@Override
	public void onHideCustomView() {
		if (activity.customView == null) {
			return;
		}
		// Removing the view and clearing customView before calling the callback leaves the
		// activity ready for the next show request.
		activity.videoViewContainer.removeView(activity.customView);
		activity.customView = null;
		activity.customViewCallback.onCustomViewHidden();
		activity.videoWebView.setVisibility(View.VISIBLE);
	}
}

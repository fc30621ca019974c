/*
 * Mirrors page loading into the activity's progress bar and the received page title into its title
 * text.
 */
package com.telleria.activity.webcollege;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final WebCollegeActivity activity;

	ProgressChromeClient(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// At 100 the bar hides; any lower value shows it again if hidden, so each new load brings
		// it back.
		if (progress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);
		} else {
			if (View.INVISIBLE == activity.progressBar.getVisibility())
				activity.progressBar.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setProgress(progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);
	}

}

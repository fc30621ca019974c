/*
 * Drives the ProgressWebview's progress bar from the page-load progress.
 */
package com.telleria.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    final ProgressWebview webview;

    public ProgressChromeClient(ProgressWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides. Any lower value shows a hidden bar again and sets its progress, so
        // a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            webview.progressBar.setVisibility(View.GONE);
        } else {
            if (webview.progressBar.getVisibility() == View.GONE) {
                webview.progressBar.setVisibility(View.VISIBLE);
            }
            webview.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}

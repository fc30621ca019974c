/*
 * Web chrome client for HelpActivity that writes the title of the loaded page into the activity's
 * title bar, replacing whatever it showed before.
 */
package com.telleria.activity.spread;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpChromeClient extends WebChromeClient {
    final HelpActivity activity;

    HelpChromeClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleBar.setTitleText(title);
    }
}

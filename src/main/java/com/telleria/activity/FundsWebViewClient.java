/*
 * Loads every clicked link inside the same WebView and returns true, so the WebView does not
 * handle the navigation itself.
 */
package com.telleria.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FundsWebViewClient extends WebViewClient
{
    final FundsWebActivity activity;

    FundsWebViewClient(FundsWebActivity activity)
    {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}

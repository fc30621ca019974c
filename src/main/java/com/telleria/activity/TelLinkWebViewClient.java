/*
 * Handles link clicks in WebViewActivity: tel: links go to the JSWebView's call handler and are
 * never loaded, and other links load in the same view with the activity's headers only when
 * loadInApp is set.
 */
package com.telleria.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelLinkWebViewClient extends WebViewClient
{
    final WebViewActivity webActivity;
    final boolean loadInApp;

    TelLinkWebViewClient(WebViewActivity webActivity, boolean loadInApp)
    {
        this.webActivity = webActivity;
        this.loadInApp = loadInApp;
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.contains("tel:"))
        {
            // Splitting "tel:12345" on ':' gives two parts and passes "12345"; a URL with more
            // colons gives more parts and is ignored.
            String[] arr = url.split(":");
            if ((arr != null) && (arr.length == 2)) {
                webActivity.webView.callTelServer(arr[1]);
            }
        }
        else if (this.loadInApp)
        {
            view.loadUrl(url, webActivity.headers);
        }
        return true;
    }
}

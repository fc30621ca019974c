package com.telleria.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient
{
    final WebViewActivity activity;

    WebTitleChromeClient(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        this.activity.titleText.setText(title);
        this.activity.titleStack.push(title);
    }
}

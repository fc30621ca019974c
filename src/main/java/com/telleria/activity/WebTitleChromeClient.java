/*
 * Keeps WebViewActivity's title bar and titleStack in step with each page title the WebView
 * reports.
 */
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
        // A page already in the stack (reported again after goBack) replaces its own entry.
        int index = view.copyBackForwardList().getCurrentIndex();
        // Example: with stack [A, B, C], going back to index 1 reports B; setSize(1) leaves [A]
        // and the push gives [A, B].
        if (index >= 0 && index < this.activity.titleStack.size())
        {
            this.activity.titleStack.setSize(index);
        }
        this.activity.titleStack.push(title);
    }
}

/*
 * Drives FundsWebActivity's progress bar and title from WebView callbacks. The bar hides when a
 * load reaches 100 and reappears when the next load reports progress. Each reported title updates
 * the title text and is pushed onto titleStack after the stack is cut back to the current history
 * index.
 */
package com.telleria.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FundsWebChromeClient extends WebChromeClient
{
    final FundsWebActivity activity;

    FundsWebChromeClient(FundsWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);

        if (newProgress == 100)
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        else if (View.INVISIBLE == this.activity.progressBar.getVisibility())
            this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        this.activity.titleText.setText(title);
        // A page already in the stack (reported again after goBack) replaces its own entry.
        int index = view.copyBackForwardList().getCurrentIndex();
        // Example: with stack [A, B, C], going back to index 1 reports B; setSize(1) leaves [A]
        // and the push gives [A, B], one entry per history position.
        if (index >= 0 && index < this.activity.titleStack.size())
        {
            this.activity.titleStack.setSize(index);
        }
        this.activity.titleStack.push(title);
    }
}

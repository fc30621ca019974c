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
        this.activity.titleStack.push(title);
    }
}

/*
 * Runnable that shows a confirmation AlertDialog in the web view's context. Cancel has no listener
 * and only dismisses. OK passes this runnable to DownloadConfirmListener, and ImageSaveThread
 * later reads phoneNumber and webView back through that chain. Because it builds and shows a
 * dialog, it is meant to be posted to a thread that can show UI.
 */
package com.telleria.widget;

import android.app.AlertDialog;

import com.xinyi.wjy.R;

class ShowCallDialogRunnable implements Runnable {
    final JSWebView webView;
    final String phoneNumber;

    ShowCallDialogRunnable(JSWebView webView, String phoneNumber) {
        this.webView = webView;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.context);
        builder.setTitle(webView.context.getResources().getString(R.string.tip_title));
        builder.setMessage(webView.context.getResources().getString(R.string.conent_dialog));
        builder.setNegativeButton(webView.context.getResources().getString(R.string.cancel_dialog), null);
        builder.setPositiveButton(webView.context.getResources().getString(R.string.ok_dialog), new DownloadConfirmListener(this));
        builder.show();
    }
}

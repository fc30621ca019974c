/*
 * Dialog button handler that starts an ACTION_CALL intent for "tel:" plus phoneNumber, using the
 * web view's context. It ignores which button was pressed.
 */
package com.telleria.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneClickListener implements DialogInterface.OnClickListener {
    final JSWebView webView;
    final String phoneNumber;

    DialPhoneClickListener(JSWebView webView, String phoneNumber) {
        this.webView = webView;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL places the call directly rather than opening the dialer, and Android
        // requires the CALL_PHONE permission for it.
        Intent intent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + phoneNumber));
        webView.context.startActivity(intent);
    }
}

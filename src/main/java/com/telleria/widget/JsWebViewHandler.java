/*
 * Receives result codes from ImageSaveThread on this handler's thread and turns them into short
 * toasts. Code 0 shows the save_dialog string and -1 shows the fial_dialog string.
 */
package com.telleria.widget;

import android.os.Handler;
import android.os.Message;

import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class JsWebViewHandler extends Handler {
    final JSWebView webView;

    JsWebViewHandler(JSWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 0 and -1 match no case and are silently ignored.
        switch (msg.what) {
            case 0:
                ToastUtils.showShort(webView.context, webView.context.getResources().getString(R.string.save_dialog));
                break;
            case -1:
                ToastUtils.showShort(webView.context, webView.context.getResources().getString(R.string.fial_dialog));
                break;
        }
    }
}

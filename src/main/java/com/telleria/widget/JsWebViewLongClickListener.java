/*
 * Long-click listener that returns true, so every long click counts as consumed and the view's
 * default long-press handling does not run.
 */
package com.telleria.widget;

import android.view.View;

class JsWebViewLongClickListener implements View.OnLongClickListener {
    final JSWebView webView;

    JsWebViewLongClickListener(JSWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

/*
 * Keeps a final reference to a VideoEnabledWebView.
 */
package com.telleria.widget;

class VideoWebViewHolder {
    final VideoEnabledWebView webView;

    VideoWebViewHolder(VideoEnabledWebView webView) {
        this.webView = webView;
    }
}

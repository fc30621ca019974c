// Stand-in for the GrowingIO analytics SDK: nothing is tracked, these calls do nothing.
package com.growingio.android.sdk.collection;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GrowingIO {
    public static void startTracing(Context context, String projectId) {}

    public static void setScheme(String scheme) {}

    public static void trackWebView(WebView webView, WebChromeClient chromeClient) {}
}

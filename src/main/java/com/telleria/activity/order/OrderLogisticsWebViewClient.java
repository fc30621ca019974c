/*
 * WebViewClient that keeps link navigation inside logisticsWebView: each requested URL is loaded
 * there, and returning true stops the WebView from handling it itself.
 */
package com.telleria.activity.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderLogisticsWebViewClient extends WebViewClient {
	final OrderLogisticsComment activity;

	OrderLogisticsWebViewClient(OrderLogisticsComment activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.logisticsWebView.loadUrl(url);
		return true;
	}
}

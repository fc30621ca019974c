/*
 * Every load entry point passes through injectJsInterface before delegating to WebView, so the
 * interface is in place for the first page whichever method loads it. A flag makes the
 * registration happen once per view. Setting a chrome client switches JavaScript on and keeps the
 * client when its type matches.
 */
package com.telleria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

/**
 * A {@link WebView} that registers the "_VideoEnabledWebView" JavaScript
 * interface once before any content is loaded, enables JavaScript when a
 * {@link WebChromeClient} is set and keeps a reference to it when it is a
 * {@link VideoChromeClient}.
 */
public class VideoEnabledWebView extends WebView {
	/**
	 * Set once the interface is added and never reset, so later loads skip the registration.
	 */
	private boolean jsInterfaceAdded = false;
	private VideoChromeClient chromeClient;

	public VideoEnabledWebView(Context context) {
		super(context);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void injectJsInterface() {
		// Prints the flag to standard output on every load.
		System.out.println(jsInterfaceAdded);
		if (!jsInterfaceAdded) {
			addJavascriptInterface(new VideoWebViewHolder(this),
					"_VideoEnabledWebView");
			jsInterfaceAdded = true;
		}
	}

	@Override
	public void loadData(String data, String mimeType, String encoding) {
		injectJsInterface();
		super.loadData(data, mimeType, encoding);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data,
			String mimeType, String encoding, String historyUrl) {
		injectJsInterface();
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	@Override
	public void loadUrl(String url) {
		injectJsInterface();
		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		injectJsInterface();
		super.loadUrl(url, additionalHttpHeaders);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebChromeClient(WebChromeClient client) {
		// JavaScript is enabled for any argument, null included.
		getSettings().setJavaScriptEnabled(true);
		// A client of another type leaves any earlier VideoChromeClient reference in place.
		if (client instanceof VideoChromeClient) {
			this.chromeClient = (VideoChromeClient) client;
		}
		super.setWebChromeClient(client);
	}
}

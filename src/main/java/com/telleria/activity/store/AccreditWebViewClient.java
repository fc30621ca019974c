package com.telleria.activity.store;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the authorization page: when it redirects to the registered redirect_uri, the "code"
 * query parameter is kept and exchanged for a token.
 */
class AccreditWebViewClient extends WebViewClient {
	final StoreVAccreditAcitivty activity;

	AccreditWebViewClient(StoreVAccreditAcitivty activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.startsWith("http://www.shop.example")) {
			String code = Uri.parse(url).getQueryParameter("code");
			if (code != null) {
				activity.authCode = code;
				activity.requestToken();
			}
			return true;
		}
		return false;
	}
}

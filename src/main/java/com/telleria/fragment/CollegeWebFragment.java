package com.telleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telleria.common.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the college site, loaded with the header that hides the site's own navigation.
 */
abstract class CollegeWebFragment extends BaseFragment {

	/** The page path under the college url, e.g. "/teacher". */
	abstract String path();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("sys", "appHiddenNav");
		webView.loadUrl(AppConfig.getCollegeUrl() + path(), headers);
		return webView;
	}
}

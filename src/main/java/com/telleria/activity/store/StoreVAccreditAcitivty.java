/*
 * Loads an authorize page in a WebView, with AccreditWebViewClient attached to it as its client.
 * requestToken exchanges authCode for a token through VdianApi under a loading dialog, and
 * AccessTokenCallback gets the answer. authCode starts empty and must be set before requestToken
 * is called.
 */
package com.telleria.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.net.VdianApi;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class StoreVAccreditAcitivty extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.web_c_accredit)
	private WebView webView;
	String authCode = "";
	/**
	 * Asks for an authorization code (response_type=code). The host comes from the stub.host
	 * system property, defaulting to the loopback address, and the redirect address is URL-encoded
	 * so it stays one query value.
	 */
	private String authorizeUrl = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8363/oauth2/authorize?appkey=YOUR_APP_KEY"
			+ "&redirect_uri="
			+ URLEncoder.encode("http://www.shop.example")
			+ "&response_type=code&state=123";

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new AccreditBackClickListener(this));
		titleBar.setTitleText("微店授权");
		
		WebSettings settings = webView.getSettings();
		// JavaScript is on for the page's scripts and the cache is off, so each visit fetches the
		// page from the network.
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(authorizeUrl);
		webView.setWebViewClient(new AccreditWebViewClient(this));
	}

	final void requestToken() {
		DialogUtils.createLoadingDialog(activity).show();
		VdianApi.getToken(activity, new AccessTokenCallback(this), authCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_v_accredit);
		ViewUtils.inject(this);
		initViews();
	}
}

/*
 * Shows the funds web page inside a JSWebView, loading the authorization URL with the user's
 * access token appended. A custom chrome client feeds progress and titles, and it is also handed
 * to GrowingIO for web tracking. The back button pops titleStack, shows the previous title or
 * finishes once none are left, and steps the web view back; the close button just finishes.
 */
package com.telleria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.telleria.common.AppConfig;
import com.telleria.widget.JSWebView;
import com.xinyi.wjy.R;

import java.util.Stack;

public class FundsWebActivity extends BaseActivity implements View.OnClickListener{
	TextView titleText;
	ProgressBar progressBar;
	private JSWebView webView;
	private ImageView backButton,closeButton;
	/**
	 * Page titles, with the current one on top; this class only pops and peeks it.
	 */
	Stack<String>  titleStack =  new Stack<String>();
	WebChromeClient chromeClient = new FundsWebChromeClient(this);
	/**
	 * Built once, when the class loads, from AppConfig's fund base URL.
	 */
	public static final String fundAuthUrl = AppConfig.getFundUrl()+"?r=hybrid/fund/authorization&access_token=";
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_funds_web_layout);
		webView = (JSWebView) findViewById(R.id.webView);
		backButton = (ImageView) findViewById(R.id.iv_web_back);
		closeButton = (ImageView) findViewById(R.id.iv_web_close);
		titleText = (TextView) findViewById(R.id.iv_web_title_text);
		progressBar = (ProgressBar) findViewById(R.id.pg_web_loading);
		
	String url = fundAuthUrl + MyApplication.instance.getUser_token();
		webView.setWebChromeClient(chromeClient);
		// GrowingIO is given the same chrome client that was just set on the web view.
		GrowingIO.trackWebView(webView,chromeClient);
		webView.loadUrl(url);
		
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		webView.setWebViewClient(new FundsWebViewClient(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_web_back:// 返回上一页或退出
			// With titles [A, B], back pops B and shows A; with only [A], the pop empties the
			// stack and the activity finishes.
			if (!titleStack.isEmpty()) {
				titleStack.pop();
				if (!titleStack.isEmpty()) {
					titleText.setText(titleStack.peek());
				} else {
					finish();
				}
			} else {
				finish();
			}
			webView.goBack();
			closeButton.setVisibility(View.VISIBLE);
			break;	
		case R.id.iv_web_close:
			finish();
			break;	
		}
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the web view with the activity to release its resources.
		if(webView != null){
			webView.destroy();
		}
	}
}

/*
 * Shows one web page in a JSWebView with a small browser frame around it: a title bar kept in step
 * with history through titleStack, back and close buttons, and an optional menu that opens
 * WebDialogActivity for a result. The page URL and two flags come from the launching intent, and
 * in-app loads send the header sys: appHiddenNav. Results from the menu dialog either reload the
 * page or share it through BaseShareActivity, after Weibo authorization results have been passed
 * on.
 */
package com.telleria.activity;

import com.telleria.common.CachePaths;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.telleria.activity.webcollege.WebDialogActivity;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeiboHelper;
import com.telleria.widget.JSWebView;
import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class WebViewActivity extends BaseShareActivity implements View.OnClickListener {
	JSWebView webView;
	private ImageView backButton;
	private ImageView closeButton;
	private ImageView menuButton;
	TextView titleText;
	protected boolean loadMorePage = false;
	/**
	 * WebTitleChromeClient fills this with one title per history entry; the back button pops it to
	 * choose the title to show.
	 */
	Stack<String> titleStack = new Stack<String>();
	/**
	 * Shared with TelLinkWebViewClient, which sends the same headers on the links it loads in the
	 * app.
	 */
	Map<String, String> headers = new HashMap<String, String>();
	WebChromeClient chromeClient = new WebTitleChromeClient(this);

	private void share(int resultCode, Intent data) {
		SocialConfig config = new SocialConfig();
		final String pageJumpUrl = webView.getUrl();

		config.setUrl(pageJumpUrl);
		config.setImage(CachePaths.imageUrl + "/images/logo.png");
		config.setTitle(webView.getTitle());
		config.setText(webView.getTitle());
		config.setDescription(webView.getTitle());
		// Request code 10 identifies this share to BaseShareActivity; the page title fills the
		// title, text and description.
		super.handleShareResult(10, resultCode, data, config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		WeiboHelper.authorizeCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// getIntExtra defaults to 0, so a result without a url extra shares the page; 8
			// reloads it, 7 shares it, and other values do nothing.
			int url = data.getIntExtra("url", 0);
			if (url != 0) {
				if (url == 8) {
					webView.reload();
				} else if (url == 7) {
					share(resultCode, data);
				}
			} else {
				share(resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_web_back:
				// Example: with [A, B], the pop leaves [A], A is shown and the view goes back;
				// with [A], the pop empties the stack and the activity finishes.
				if (titleStack.isEmpty()) {
					finish();
				} else {
					titleStack.pop();
					if (!titleStack.isEmpty()) {
						titleText.setText(titleStack.peek());
					} else {
						finish();
					}
				}
				webView.goBack();
				closeButton.setVisibility(View.VISIBLE);
				break;

			case R.id.iv_web_close:
				finish();
				break;

			case R.id.iv_web_menulist:
				Intent intent = new Intent(this, WebDialogActivity.class);
				final String pageJumpUrl = webView.getUrl();
				intent.putExtra("url", pageJumpUrl);
				startActivityForResult(intent, 0);
				break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_webview_detail);
		webView = (JSWebView) findViewById(R.id.webView);
		backButton = (ImageView) findViewById(R.id.iv_web_back);
		closeButton = (ImageView) findViewById(R.id.iv_web_close);
		titleText = (TextView) findViewById(R.id.iv_web_title_text);
		menuButton = (ImageView) findViewById(R.id.iv_web_menulist);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		boolean isLoadMorePage = intent.getBooleanExtra("isLoadMorePage", false);
		boolean isShowMoreBtn = intent.getBooleanExtra("isShowMoreBtn", false);
		if (isShowMoreBtn) {
			menuButton.setVisibility(View.VISIBLE);
		}
		menuButton.setOnClickListener(this);
		// The chrome client is attached before the first load, so the first page's title reaches
		// titleStack.
		webView.setWebChromeClient(chromeClient);
		headers.put("sys", "appHiddenNav");
		GrowingIO.trackWebView(webView, chromeClient);
		webView.loadUrl(url, headers);

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// isLoadMorePage decides whether links other than tel: links open inside this view; when
		// it is false they are not loaded.
		webView.setWebViewClient(new TelLinkWebViewClient(this, isLoadMorePage));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

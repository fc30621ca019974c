/*
 * Hosts the college site in a WebView with its own back stack, menu and native payment flow. Links
 * go through UrlOverrideClient with the extra headers and enter history only after a touch; the
 * back icon and back key pop that stack. The page calls CollegeJsBridge to start a purchase,
 * WalletEventListener reacts to the wallet events registered in onCreate, showDeductionDialog
 * splits the price, and the confirmed split is validated before requestDeduction pays. Menu
 * choices come back from DialogActivity through onActivityResult as int codes.
 */
package com.telleria.activity.webcollege;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseShareActivity;
import com.telleria.activity.MyApplication;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.api.CollegeApi;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeiboHelper;
import com.telleria.util.StringUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

@ContentView(R.layout.activity_webcollege)
public class WebCollegeActivity extends BaseShareActivity implements View.OnClickListener {

	@ViewInject(R.id.iv_web_back)
	private ImageView backButton;
	@ViewInject(R.id.iv_web_close)
	private ImageView closeButton;
	@ViewInject(R.id.iv_web_menulist)
	private ImageView menuButton;
	@ViewInject(R.id.iv_web_title_text)
	TextView titleText;
	@ViewInject(R.id.wv_webcollage)
	WebView webView;
	@ViewInject(R.id.pg_web_loading)
	ProgressBar progressBar;
	CollegeJsBridge jsBridge;
	/**
	 * Filled by the initial load, menu navigation and touched links; its top is the page back
	 * handling returns to.
	 */
	Stack<String> history = new Stack<String>();
	/**
	 * Starts true, so the first link navigation is recorded even without a touch.
	 */
	boolean recordHistory = true;
	Map<String, String> extraHeaders = new HashMap<String, String>();
	/**
	 * Kept in a field so onDestroy removes the same instance it registered.
	 */
	IRunnableWithParams walletListener = new WalletEventListener(this);

	/**
	 * Set by showDeductionDialog and read by DeductionConfirmListener; both stay 0 until a split
	 * is shown.
	 */
	double deductedAmount = 0;
	double unfundedAmount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		ViewUtils.inject(this);
		webView.setWebViewClient(new UrlOverrideClient(this));
		webView.setOnTouchListener(new ScrollTouchListener(this));
		extraHeaders.put("sys", "appHiddenNav");
		// Both events share one listener, which dispatches on the event name; onDestroy removes
		// them.
		WalletHome.newInstance().addObserver("coolege_pay_deduction_valitate_envent", this, walletListener);
		WalletHome.newInstance().addObserver("pay_deduction_envent", this, walletListener);

		initWebView();
	}

	/**
	 * Pays for the bridge's stored course; the price goes as a string, e.g. 99.0 becomes "99.0".
	 */
	final void requestDeduction() {
		CollegeApi.getPayDecuction(context, jsBridge.getCourseId(), jsBridge.getOrderNo(), jsBridge.getCoursePrice()+"",
				jsBridge.getRedirectUrl(), new PayResultListener(this));
	}

	/**
	 * Example: price 100, fund 30, deduct 80 gives 110, enough for 100; fund is neither above the
	 * price nor 0, so deductedAmount is 30 and unfundedAmount 70.
	 */
	private void showDeductionDialog(double fundAmount, double deductAmount) {
		String text = null;
		// 积分不够
		if (fundAmount + deductAmount < jsBridge.getCoursePrice()) {
			DialogUtils.showDialog(context, getString(R.string.college_decution_no_content),
					getString(R.string.ok_dialog), null, null, null);
		} else {// 积分足够
			// Strictly less: price 50 with fund 50 falls to the last branch, giving deductedAmount
			// 50 and unfundedAmount 0.
			if (jsBridge.getCoursePrice() < fundAmount) {// 课程价格全部由基金支付
				deductedAmount = jsBridge.getCoursePrice();
				unfundedAmount = 0;
				text = String.format(getString(R.string.college_decution_fund_content), jsBridge.getCoursePrice());
			} else {// 基金支付课程价格一部分
				if (fundAmount == 0) {
					deductedAmount = 0;
					unfundedAmount = jsBridge.getCoursePrice();
					text = String.format(getString(R.string.college_decution_no_fund_content), jsBridge.getCoursePrice()
							- fundAmount);
				} else {
					deductedAmount = fundAmount;
					unfundedAmount = jsBridge.getCoursePrice() - fundAmount;
					text = String.format(getString(R.string.college_decution_content), fundAmount, jsBridge
							.getCoursePrice()
							- fundAmount);
				}

			}
			DialogUtils.showDialog(context, text, getString(R.string.ok_dialog), getString(R.string.cancel_dialog),
					new DeductionConfirmListener(this), null);
		}
	}

	/**
	 * Builds share content from the page shown now: its URL, its title as title, text and
	 * description, and the logo under AppConfig's image URL, passing request code 10 and the
	 * menu's result to the base class.
	 */
	private void shareWebPage(int resultCode, Intent data) {
		SocialConfig config = new SocialConfig();
		config.setUrl(webView.getUrl());
		config.setImage(AppConfig.getImageUrl() + "/images/logo.png");
		config.setTitle(webView.getTitle());
		config.setText(webView.getTitle());
		config.setDescription(webView.getTitle());
		super.share(10, resultCode, data, config);
	}

	// lets the wallet listener reach the private dialog method
	static void openDeductionDialog(WebCollegeActivity activity, double fundAmount, double deductAmount) {
		activity.showDeductionDialog(fundAmount, deductAmount);
	}

	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		jsBridge = new CollegeJsBridge(context);
		// Registered before any loadUrl below, since an injected object only reaches scripts from
		// the next page load; the page sees it as JSCallDetail.
		webView.addJavascriptInterface(jsBridge, "JSCallDetail");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new ProgressChromeClient(this));

		// Close stays hidden until the back icon is first used.
		closeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(new CloseClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));

		// A non-empty "url" extra wins; otherwise "type" picks the start page, with -1 when it is
		// absent.
		String url = getIntent().getStringExtra("url");

		if (StringUtils.isNoEmpty(url)) {
			webView.loadUrl(url, extraHeaders);
			history.push(url);
		} else {
			int type = getIntent().getIntExtra("type", -1);
			// Type 0 pushes nothing, so history starts empty and the first back-icon tap finishes
			// the activity.
			if (type == 0) {
				String url1 = AppConfig.getCollegeUrl() + "/partner/wjyapp/api/notify/"
						+ MyApplication.instance.getUser_token() + "?route=my_courses_learning";
				webView.loadUrl(url1, extraHeaders);
			} else {
				// Any other type, including a missing one, opens the college root, with the token
				// path added only when logged in.
				String loadUrl = CachePaths.collegeUrl;
				if (User.isLogin())
					loadUrl += "/partner/wjyapp/api/notify/" + MyApplication.instance.getUser_token();
				webView.loadUrl(loadUrl, extraHeaders);
				history.push(loadUrl);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Weibo authorization sees every result first, whatever its request code.
		WeiboHelper.authorizeCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the menu finishes without a result, as after copy, so nothing happens.
		if (data != null) {
			// A missing extra also reads as 0 and falls to the share branch below.
			int url = data.getIntExtra("url", 0);
			String loadUrl = CachePaths.collegeUrl;
			// Code 1 keeps the root and codes 2 to 6 extend it; all reach the shared load-and-push
			// step, while -1, 7 and 8 return early.
			if (url != 0) {
				// 首页
				if (url == 1) {
					webView.loadUrl(loadUrl, extraHeaders);
				} else if (url == 2) {// 我的课程
					// Not logged in: opens login and returns, leaving page and history unchanged.
					if (!User.isLogin()) {
						// 登录
						startActivity(new Intent(context, LoginTrinityActivity.class));
						return;
					}
					loadUrl += "/partner/wjyapp/api/notify/" + MyApplication.instance.getUser_token()
							+ "?route=my_courses_learning";
				} else if (url == 3) {// 直播
					loadUrl += "/live";
				} else if (url == 4) {
					loadUrl += "/classroom/explore";
				} else if (url == 5) {
					loadUrl += "/teacher";
				} else if (url == 6) {
					loadUrl += "/article";
				} else if (url == -1) {
					return;
				} else if (url == 7) {// 分享
					shareWebPage(resultCode, data);
					return;
				} else if (url == 8) {// 刷新
					webView.reload();
					return;
				}
				// Unknown codes such as 9 also land here and load the root.
				webView.loadUrl(loadUrl, extraHeaders);
				history.push(loadUrl);
			} else {
				shareWebPage(resultCode, data);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_web_back:
			closeButton.setVisibility(View.VISIBLE);

			if (history.isEmpty()) {
				finish();
			} else {
				// Pops the current page and loads the new top without pushing it: [A, B] becomes
				// [A] and A loads, while [A] becomes empty and the activity finishes.
				history.pop();
				if (history.isEmpty())
					finish();
				else
					webView.loadUrl(history.peek(), extraHeaders);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only with two or more entries is the key consumed; with one or none the default back
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && history.size() > 1) {
			history.pop();
			if (!history.isEmpty()) {
				webView.loadUrl(history.peek(), extraHeaders);
			}
			return true;

		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WeiboHelper.handleWeiboResponse(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observers are removed with the same listener instance that onCreate added.
		if (webView != null) {
			webView.destroy();
		}
		WalletHome.newInstance().removeObserver("coolege_pay_deduction_valitate_envent", this, walletListener);
		WalletHome.newInstance().removeObserver("pay_deduction_envent", this, walletListener);
	}

}

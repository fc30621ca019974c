/*
 * Shows a shipment's tracking page in a WebView, built from the postid and logistics_id intent
 * extras. onCreate sets the layout, injects the views and calls initViews. initViews reads the
 * extras and sets up the title bar and WebView before loading the URL, so the IDs are in place
 * when the URL is built.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.util.Logger;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 物流详情页面
 */
public class OrderLogisticsComment extends BaseActivity {


	private void initViews() {
		Intent intent = getIntent();
		// With no intent, the fields keep their empty-string defaults.
		if (intent != null) {
			postId = intent.getStringExtra("postid");
			logisticsId = intent.getStringExtra("logistics_id");
		}

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText("订单物流");
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));

		titleBar.setLeftOnClickListener(new OrderLogisticsCloseListener(this));

		// JavaScript, zoom and wide-viewport overview mode are enabled so that the external page
		// renders and fits the screen width.
		logisticsWebView.getSettings().setJavaScriptEnabled(true);
		logisticsWebView.getSettings().setSupportZoom(true);
		logisticsWebView.getSettings().setBuiltInZoomControls(true);
		logisticsWebView.getSettings().setUseWideViewPort(true);
		logisticsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		logisticsWebView.getSettings().setLoadWithOverviewMode(true);

		// The client is installed before loadUrl so it handles this first load as well.
		logisticsWebView.setWebViewClient(new OrderLogisticsWebViewClient(this));
		loadLogisticsUrl();

	}

	private void loadLogisticsUrl() {

		// logistics_id goes into the type parameter and postid into the postid parameter. The
		// values are appended without URL encoding.
		String url = "http://m.kuaidi100.com/index_all.html?type=" + logisticsId + "&postid=" + postId;
		Logger.e("url=" + url);
		logisticsWebView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ViewUtils.inject, or the injected views are not found.
		setContentView(R.layout.activity_order_logistics);
		ViewUtils.inject(this);
		initViews();
	}
	
	
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.webView_logistics)
	WebView logisticsWebView;

	private String postId = "", logisticsId = "";

}

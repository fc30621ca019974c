/*
 * Shows team content in a WebView with JavaScript enabled. When the "url" extra is null or empty,
 * it renders the "html" extra as UTF-8 text with no base URL under the title "更多详情". Otherwise it
 * turns on zoom, wide viewport, single-column layout and overview mode, then loads the URL under
 * the title "承销详情". Both paths share the white title and the back listener.
 */
package com.telleria.activity.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_teamdetailsweb)
public class TeamDetailsWebActivity extends BaseActivity {

	@ViewInject(R.id.wv_team) 
	private WebView webView;
	
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	
	private String url;
	
	private void initView() {
		webView.getSettings().setJavaScriptEnabled(true);// 支持js
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		
		url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			String html = getIntent().getStringExtra("html");
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			
			titleBar.setTitleText("更多详情");
		} else {
			titleBar.setTitleText("承销详情");
			
			//调整图片至webview大小
            webView.getSettings().setSupportZoom(true); //支持缩放
            webView.getSettings().setBuiltInZoomControls(true); //设置支持缩放
            webView.getSettings().setUseWideViewPort(true);                                             
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应
            webView.getSettings().setLoadWithOverviewMode(true); //自适应
            System.out.println(url);
            webView.loadUrl(url);// 添加远程网址
		}
				
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new WebBackListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		initView();
	}
}

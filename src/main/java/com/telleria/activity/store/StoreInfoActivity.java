package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.DepotApi;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 商品图文详情：取商品（extra "goods_id"）的图文 HTML 显示在网页里。
 */
public class StoreInfoActivity extends BaseActivity implements ResultCallback, View.OnClickListener {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.webview)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_info);
		ViewUtils.inject(this);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText(getString(R.string.store_details));
		titleBar.setLeftOnClickListener(this);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		DialogUtils.createLoadingDialog(this).show();
		DepotApi.getGoodsInfo(this, this, String.valueOf(getIntent().getIntExtra("goods_id", 0)));
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			String html = JsonUtils.getStringFromJsonString("data", result);
			webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
		} else {
			onFailure(JsonUtils.getStringFromJsonString("msg", result));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		T(error != null ? error : getString(R.string.loading_fail_text));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

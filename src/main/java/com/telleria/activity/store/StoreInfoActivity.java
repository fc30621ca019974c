/*
 * Goods detail screen: onCreate requests the goods info for the intent's goods_id, and a reply
 * with a "code" of "0" has its data string loaded as HTML into the WebView; other codes go to
 * onFailure with the server msg.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.api.DepotApi;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * 商品图文详情：取商品（extra "goods_id"）的图文 HTML 显示在网页里。
 */
public class StoreInfoActivity extends StoreTitleActivity {
	@ViewInject(R.id.webview)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_store_info, R.string.store_details);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		DepotApi.getGoodsInfo(this, this, String.valueOf(getIntent().getIntExtra("goods_id", 0)));
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
			String html = JsonUtils.getStringFromJsonString("data", result);
			// A null base URL is used, and an empty string replaces missing data so that
			// loadDataWithBaseURL never receives null HTML.
			webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
		} else {
			onFailure(JsonUtils.getStringFromJsonString("msg", result));
		}
	}
}

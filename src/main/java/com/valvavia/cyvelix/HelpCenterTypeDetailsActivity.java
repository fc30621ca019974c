/*
 * Looks up its layout and view ids by name at run time, applies the optional title bar config,
 * then fetches the article by id through a Volley queue owned by the activity and fills title,
 * date and HTML body. Server errors, parse failures and request failures are each shown in a
 * ChatDialog, leaving the text views empty. onDestroy cancels requests tagged with this activity
 * and stops the queue.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.config.HelpCenterTypeDetailsActivityUIConfig;
import com.zaldarix.view.ChatDialog;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.HttpRequestCallBack;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档详情：按 extra "id" 加载文档，标题栏显示 extra "title"。
 */
public class HelpCenterTypeDetailsActivity extends Activity implements View.OnClickListener {
	private static final String layoutName = "activity_help_center_type_details";
	private Activity activity;
	private ImageView imgBack;
	private RelativeLayout topLayout;
	private TextView tvTitle, tvPostTitle, tvPostContent, tvPostDate;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		// The finder must be initialised with this activity before any name lookup below.
		ResourceIDFinder.init(activity);
		int layoutId = ResourceIDFinder.getResLayoutID(layoutName);
		// With no layout found only a toast appears; no views or queue are created, so nothing
		// else here runs.
		if (layoutId > 0) {
			setContentView(layoutId);
			imgBack = (ImageView) findViewById(ResourceIDFinder.getResIdID("return_img"));
			imgBack.setOnClickListener(this);
			topLayout = (RelativeLayout) findViewById(ResourceIDFinder.getResIdID("help_center_detail_top_layout"));
			tvTitle = (TextView) findViewById(ResourceIDFinder.getResIdID("help_center_detail_title"));
			tvPostTitle = (TextView) findViewById(ResourceIDFinder.getResIdID("post_detail_title"));
			tvPostContent = (TextView) findViewById(ResourceIDFinder.getResIdID("post_detail_content"));
			tvPostDate = (TextView) findViewById(ResourceIDFinder.getResIdID("post_detail_date"));
			// A missing or empty title extra falls back to the built-in default.
			tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "文档详情" : getIntent().getStringExtra("title"));
			// Runs after the intent title is set, so a non-empty config title wins over it.
			setViewInitialData();
			// Created before sendRequest, which passes it to the request.
			mRequestQueue = Volley.newRequestQueue(activity);
			sendRequest();
		} else {
			Utils.showMessageToast(activity, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
		}
	}

	private void setViewInitialData() {
		HelpCenterTypeDetailsActivityUIConfig config = CYVELIXActivityUIConfig.getHelpCenterTypeDetailsActivityUIConfig();
		if (config != null) {
			// INVISIBLE keeps the title's space in the bar.
			tvTitle.setVisibility(config.isTvTitleVisible() ? View.VISIBLE : View.INVISIBLE);
			tvTitle.setTextColor(config.getTvTitleTextColor());
			// setTextSize with one argument reads the value in sp.
			tvTitle.setTextSize(config.getTvTitleTextSize());
			if (!TextUtils.isEmpty(config.getTvTitleText())) {
				tvTitle.setText(config.getTvTitleText());
			}
			topLayout.setBackgroundColor(config.getTitleBarBackground());
		}
	}

	private void sendRequest() {
		HttpRequest.getInstance().sendGetPostDetailRequest(activity, getIntent().getStringExtra("id"), mRequestQueue, new HttpRequestCallBack() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Any response with an error key shows its message; a missing message makes
					// getString throw, and the parse-failure dialog shows instead.
					if (object.has("error")) {
						new ChatDialog(activity).setTitle("温馨提示").setMessage(object.getString("message")).setLeftButton("确定", null).show();
						return;
					}
					JSONObject article = KFSDKEntityBuilder.safeObject(object, "article");
					if (article != null) {
						tvPostTitle.setText(KFSDKEntityBuilder.safeGet(article, "title"));
						tvPostDate.setText(KFSDKEntityBuilder.safeGet(article, "created_at"));
						String body = KFSDKEntityBuilder.safeGet(article, "body");
						// A null body is shown as empty text.
						tvPostContent.setText(Html.fromHtml(body == null ? "" : body));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new ChatDialog(activity).setTitle("温馨提示").setMessage("数据解析失败").setLeftButton("确定", null).show();
				}
			}

			@Override
			public void onFailure(String error) {
				// Concatenation turns a null error into the text null.
				new ChatDialog(activity).setTitle("温馨提示").setMessage(error + "").setLeftButton("确定", null).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == imgBack) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the layout was missing.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(this);
			mRequestQueue.stop();
		}
	}
}

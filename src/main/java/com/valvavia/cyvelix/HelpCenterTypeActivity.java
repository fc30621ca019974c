/*
 * Shows the documents of one help-center category, or the forum list when no category id is given,
 * and opens an article when one is tapped. It uses the same layout and view IDs as
 * HelpCenterActivity. After the widgets are bound and the intent's "title" is shown, initData
 * attaches the adapter and requests either the category's "articles" or the "forums" list, and
 * buildContent refills the shared listItem from the result. A search also replaces the list with
 * "articles". Tapping an item fetches that article by id and opens either HelpCenterDetailActivity
 * with an HTML page or ServiceWebViewActivity with a link, depending on the article's "type".
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.HelpCenterTypeActivityUIConfig;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.HelpCenterAdapter;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心-文档分类
 */
public class HelpCenterTypeActivity extends Activity implements android.view.View.OnClickListener{
	/**
	 * The same layout as HelpCenterActivity, so both screens look up identical view IDs.
	 */
	private static final String layoutName = "activity_help_center";
	Activity activity;
	private TextView tvTitle, tvConnectUs;
	private ListView listview;
	EditText etSearchContent;
	private ImageView imgBack,imgDeleteContent;
	private LinearLayout reminderLayout;
	private RelativeLayout topLayout,searchContentLayout;
	HelpCenterAdapter adapter;
	/**
	 * Shared with the adapter; buildContent refills it and ItemClick reads from it by position.
	 */
	private List<HelpCenterItem> listItem = new ArrayList<HelpCenterItem>();
	private RequestQueue mRequestQueue;
	private ChatProgressDialogView dialog;
	/**
	 * Set to true once searchContent has sent a query.
	 */
	boolean isSearch =false;
	private HttpRequest httpRequest;
	// 解析服务端返回的数据
	final void buildContent(String result, String key) {
		try {
			JSONObject object = new JSONObject(result);
			if (!object.has("error")) {
				JSONArray answers = object
						.getJSONArray(key);
				// Clearing first makes each response replace the previous list, such as the
				// category's articles being replaced by search results.
				listItem.clear();
				for (int i = 0; i < answers.length(); i++) {
					JSONObject auth = answers.getJSONObject(i);
					HelpCenterItem item = new HelpCenterItem();
					item.setKey(KFSDKEntityBuilder.safeGet(auth, "id"));
					item.setValue(KFSDKEntityBuilder.safeGet(auth, "title"));
					listItem.add(item);
				}
				// 通知适配器，将数据显示在ListView里
				adapter.notifyDataSetChanged();
			} else {
				// A missing "message" throws here and ends in the parse-failure dialog below.
				String error = object.getString("message");
				// 友好提示
				new ChatDialog(activity).setTitle("温馨提示")
						.setMessage(error + "")
						.setLeftButton("确定", null).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// 友好提示
			new ChatDialog(activity).setTitle("温馨提示")
					.setMessage("数据解析失败")
					.setLeftButton("确定", null).show();
		}
	}

	// 初始化列表数据
	private void initData() {
		// The progress dialog opens before either request is sent and closes in each callback. The
		// adapter is set here, before the request, so buildContent always has an adapter to
		// notify.
		showDialog("正在加载...");
		adapter = new HelpCenterAdapter(listItem, activity);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new ItemClick());
		// TextUtils.equals(x, null) is true only when x is null, so any "id" extra that is present
		// selects the per-category request.
		if(! TextUtils.equals(getIntent().getStringExtra("id"),null)){
			// Loads the articles of the category chosen in HelpCenterActivity, read from
			// "articles".
			httpRequest.sendGetTicketForumByIDRequest(activity, getIntent().getStringExtra("id"), mRequestQueue, new HttpRequest.OnResponseListener() {
				@Override
				public void onSuccess(String result) {
					closeDialog();
					buildContent(result, "articles");
				}

				@Override
				public void onError(String result) {
					closeDialog();
					// 友好提示
					new ChatDialog(activity).setTitle("温馨提示")
							.setMessage(result)
							.setLeftButton("确定", null).show();
				}
			});
		}else{
			// With no "id" extra, loads the forum list, which buildContent reads from "forums".
			httpRequest.sendGetTicketForumListRequest(activity, mRequestQueue, new HttpRequest.OnResponseListener() {
				@Override
				public void onSuccess(String result) {
					closeDialog();
					buildContent(result,"forums");
				}

				@Override
				public void onError(String result) {
					closeDialog();
					// 友好提示
					new ChatDialog(activity).setTitle("温馨提示")
							.setMessage(result)
							.setLeftButton("确定", null).show();
				}
			});
		}
	}

	// 初始化视图
	private void initWidgets() {
		// Same missing-ID pattern as the other screen: id 0 shows a toast and returns, which
		// leaves the later views unbound and also skips setting the title at the end.
		int id = ResourceIDFinder.getResIdID("search_content_edittext");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "search_content_edittext", "EditText");
			return;
		}else{
			etSearchContent = (EditText) findViewById(id);
		}
		etSearchContent.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only on key-down, so one Enter press sends one search; returning true
				// consumes the event.
				if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
					searchContent();
					return true;
				}
				return false;
			}
		});
		id = ResourceIDFinder.getResIdID("help_center_listview");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "help_center_listview", "ListView");
			return;
		}else{
			listview = (ListView) findViewById(id);
		}
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state hides the keyboard.
				Utils.hideSoftInput(activity,etSearchContent);
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		id = ResourceIDFinder.getResIdID("help_center_connect_us");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "help_center_connect_us", "TextView");
			return;
		}else{
			tvConnectUs = (TextView) findViewById(id);
			if(tvConnectUs!=null) {
				tvConnectUs.setOnClickListener(this);
			}
		}
		id = ResourceIDFinder.getResIdID("return_img");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "return_img", "ImageView");
			return;
		}else{
			imgBack = (ImageView) findViewById(id);
			imgBack.setOnClickListener(this);
		}
		id = ResourceIDFinder.getResIdID("serch_reminder_layout");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "serch_reminder_layout", "LinearLayout");
			return;
		}else{
			reminderLayout = (LinearLayout) findViewById(id);
			reminderLayout.setOnClickListener(this);
		}
		id = ResourceIDFinder.getResIdID("search_layout_content");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "search_layout_content", "RelativeLayout");
			return;
		}else{
			searchContentLayout = (RelativeLayout) findViewById(id);
		}
		id = ResourceIDFinder.getResIdID("img_delete_content");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "img_delete_content", "ImageView");
			return;
		}else{
			imgDeleteContent = (ImageView) findViewById(id);
			imgDeleteContent.setOnClickListener(this);
		}
		id = ResourceIDFinder.getResIdID("title");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "title", "TextView");
			return;
		}else{
			tvTitle = (TextView) findViewById(id);
		}
		id = ResourceIDFinder.getResIdID("help_center_top_layout");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "help_center_top_layout", "RelativeLayout");
			return;
		}else{
			topLayout = (RelativeLayout) findViewById(id);
		}
		// Uses the category title passed by HelpCenterActivity, or the fixed default heading when
		// the extra is absent.
		if(! TextUtils.equals(getIntent().getStringExtra("title"),null)){
			tvTitle.setText(getIntent().getStringExtra("title"));
		}else {
			tvTitle.setText("文档分类");
		}
	}


	/**
	 * 调用查询文档内容接口
	 */
	final void searchContent(){
		// Folds the search box back into the reminder bar, sends the trimmed text, and lets the
		// "articles" result replace the current list.
		showDialog("正在加载...");
		reminderLayout.setVisibility(View.VISIBLE);
		searchContentLayout.setVisibility(View.GONE);
		String contentString = etSearchContent.getText().toString().trim();
		httpRequest.sendSearchDocumentRequest(activity, contentString, mRequestQueue, new HttpRequest.OnResponseListener() {
			@Override
			public void onSuccess(String result) {
				closeDialog();
				buildContent(result,"articles");
			}

			@Override
			public void onError(String result) {
				closeDialog();
				// 友好提示
				new ChatDialog(activity).setTitle("温馨提示")
						.setMessage(result)
						.setLeftButton("确定", null).show();
			}
		});
		// The query was already captured, so clearing the field does not affect the request in
		// flight.
		etSearchContent.setText("");
		isSearch = true;
	}

	// 定义事件
	class ItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
				long rowId) {

			// position indexes listItem directly, which matches the rows because the adapter shows
			// this same list.
			final HelpCenterItem item = listItem.get(position);
			String id = item.getKey();
			showDialog("正在加载...");
			// httpRequest is reassigned from getInstance before each article request.
			httpRequest = HttpRequest.getInstance();
			httpRequest.sendGetArticlesByIDRequest(activity, id, mRequestQueue, new HttpRequest.OnResponseListener() {
						@Override
						public void onSuccess(String result) {
							closeDialog();
							// Any parse failure, including a missing "article", "body" or
							// "type", shows the parse-failure dialog.
							try {
								JSONObject object = new JSONObject(result);
								JSONObject data = object
										.getJSONObject("article");
								// An empty "article" object leads to no navigation and no dialog,
								// since the progress dialog was already closed.
								if (data != null && data.length() > 0) {
									// Appending "" turns the body into a string before it is
									// embedded in the HTML.
									String content = data.getString("body")+"";
									// Type 0 shows the body as an HTML page; any other type opens
									// the article's "url" instead.
									if(data.getInt("type")==0){//非站内链接
										// A body without "<p>" is wrapped in one paragraph; for
										// example, "Hello" becomes "<p>Hello</p>" inside the page
										// body. A body that already has paragraphs is inserted as
										// it is. The inline style wraps long words, hides
										// horizontal overflow and pads the text by 5px.
										if(content.indexOf("<p>")==-1) {
											String htmlData =
													"<html>"
															+ "<head>"
															+ "<title>正文消息</title>"
															+ "</head>"
															+ "<body style=\"word-wrap:break-word;overflow-x:hidden;padding:5px;\">"
															+ "<p>" + content + "</p>"
															+ "</body>"
															+ "</html>";
											//正文部分
											Intent intent = new Intent(activity,
													HelpCenterDetailActivity.class);
											intent.putExtra("content", htmlData);
											startActivity(intent);
										}else{
											String htmlData =
													"<html>"
															+ "<head>"
															+ "<title>正文消息</title>"
															+ "</head>"
															+ "<body style=\"word-wrap:break-word;overflow-x:hidden;padding:5px;\">"
															+ content +
															"</body>"
															+ "</html>";
											//正文部分
											Intent intent = new Intent(activity,
													HelpCenterDetailActivity.class);
											intent.putExtra("content", htmlData);
											startActivity(intent);
										}
									}else{//站内链接
										// If "url" is absent, getString throws and the catch below
										// shows the parse-failure dialog.
										String url = data.getString("url")+"";
										//链接
										Intent intent = new Intent(activity, ServiceWebViewActivity.class);
										intent.putExtra("url", url);
										startActivity(intent);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
								// 友好提示
								new ChatDialog(activity).setTitle("温馨提示")
										.setMessage("数据解析失败")
										.setLeftButton("确定", null).show();
							}
						}

						@Override
						public void onError(String result) {
							closeDialog();
							// 友好提示
							new ChatDialog(activity).setTitle("温馨提示")
									.setMessage(result)
									.setLeftButton("确定", null).show();
						}
					}
			);
		}
	}

	// 当点击屏幕上应用中的按钮时进入点击事件
	@Override
	public void onClick(View v) {
		// Dispatch compares identity with the bound fields; a field left null by an early return
		// in initWidgets never matches.
		if (v == imgBack) {
			finish();
		}else if(v == tvConnectUs){
			//调到会话界面
			Intent intent = new Intent(activity,LookFeedBackActivity.class);
			startActivity(intent);
		}else if(v == reminderLayout){
			// The reverse of the collapse in searchContent: shows the search box, focuses it and
			// opens the keyboard.
			reminderLayout.setVisibility(View.GONE);
			searchContentLayout.setVisibility(View.VISIBLE);
			etSearchContent.requestFocus();
			Utils.showSoftInput(activity,etSearchContent);
		}else if(v == imgDeleteContent){
			etSearchContent.setText("");
		}
	}


	// 初始化界面数据
	private void setViewInitialData() {
		// Unlike the other screen, this method never replaces the title text, so the heading set
		// from the intent in initWidgets stays. A null config keeps the layout's defaults, and an
		// exception from an unbound view is printed and ends the remaining styling.
		try {
			HelpCenterTypeActivityUIConfig allUIConfig = CYVELIXActivityUIConfig.getHelpCenterTypeActivityUIConfig();
			if (allUIConfig != null) {
				if (allUIConfig.isTvTitleVisible()) {
					tvTitle.setVisibility(View.VISIBLE);
					tvTitle.setTextColor(allUIConfig.getTvTitleTextColor());
					tvTitle.setTextSize(allUIConfig.getTvTitleTextSize());
				} else {
					tvTitle.setVisibility(View.INVISIBLE);
				}
				if (allUIConfig.isTvConnectUsVisible()) {
					tvConnectUs.setVisibility(View.VISIBLE);
					tvConnectUs.setTextColor(allUIConfig.getTvConnectUsTextColor());
					tvConnectUs.setTextSize(allUIConfig.getTvConnectUsTextSize());
					if (!TextUtils.isEmpty(allUIConfig.getTvConnectUsText())) {
						tvConnectUs.setText(allUIConfig.getTvConnectUsText());
					}
				} else {
					tvConnectUs.setVisibility(View.INVISIBLE);
				}
				topLayout.setBackgroundColor(allUIConfig.getTitleBarBackground());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭对话框
	 */
	public void closeDialog() {
		// Safe to call from every callback even if the dialog was never created or is already
		// closed.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which comes next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		// Must come before any getResLayoutID or getResIdID lookup.
		ResourceIDFinder.init(activity); // 初始化资源id查找器
		int layoutId = ResourceIDFinder.getResLayoutID(layoutName);
		if (layoutId > 0) {
			setContentView(layoutId);
			// httpRequest and the queue must exist before initData, which sends the first request
			// with them.
			httpRequest = HttpRequest.getInstance();
			//  进行网络请求
			mRequestQueue = Volley.newRequestQueue(activity);
			initWidgets();
			//初始化几个控件的UI配置
			setViewInitialData();
			// 初始化数据
			if (listview != null) {
				// Skipped when the list view could not be found, so neither the adapter nor the
				// first request is set up in that case.
				initData();
			}
			// Resizes the window for the keyboard so the search field and list stay visible.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			Utils.showMessageToast(activity, "名为：" + layoutName
					+ "的布局文件不存在!\n亲检查您的代码");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			// Cancels the pending requests whose tag is this activity, then stops the queue's
			// dispatching.
			mRequestQueue.cancelAll(this);
			mRequestQueue.stop();
		}
	}

	/** 显示 */
	public void showDialog(String info) {
		// The dialog is created once and reused; if it is already showing, for example when an
		// item is tapped during loading, the new text is ignored.
		if (dialog == null) {
			dialog = new ChatProgressDialogView(activity);
		}
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(info);
		}
	}
}

/*
 * Shows a list of help-center categories loaded from the server, and lets the user search
 * documents or open a category. onCreate inflates the layout found by name through
 * ResourceIDFinder and creates the Volley queue and the HttpRequest instance. It then runs
 * initWidgets, which binds the views and sends the category request, followed by
 * setViewInitialData for the UI config and initData, which attaches the adapter. Both the category
 * request and the search request pass their JSON to buildContent, which refills the shared
 * listItem and notifies the adapter. Tapping an item opens HelpCenterTypeActivity with that item's
 * id and title.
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
import com.zaldarix.config.HelpCenterActivityUIConfig;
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
public class HelpCenterActivity extends Activity implements android.view.View.OnClickListener{
	/**
	 * Set to this activity in onCreate and used as the context for dialogs, intents and requests.
	 */
	Activity activity;
	private TextView title, tvConnectUs;
	private ListView listview;
	EditText etSearchContent;
	private ImageView imgBack,imgDeleteContent;
	private LinearLayout reminderLayout;
	private RelativeLayout topLayout,searchContentLayout;
	HelpCenterAdapter adapter;
	/**
	 * The adapter wraps this same list, so buildContent refills it in place and the adapter sees
	 * the change without being recreated.
	 */
	private List<HelpCenterItem> listItem = new ArrayList<HelpCenterItem>();
	private RequestQueue mRequestQueue;
	private ChatProgressDialogView dialog;
	private HttpRequest httpRequest;

	/**
	 * Set to true once searchContent has sent a query.
	 */
	boolean isSearch =false;
	/**
	 * Used to look up the layout in onCreate and to name the layout in missing-ID toasts.
	 */
	private static final String layoutName = "activity_help_center";
	// 解析服务端返回的数据
	final void buildContent(String result, String key) {
		try {
			JSONObject object = new JSONObject(result);
			try {
				if (object != null) {
					if (!object.has("error")) {
						JSONArray answers = object
								.getJSONArray(key);
						// Clearing first makes each response replace the list instead of appending
						// to it.
						listItem.clear();
						if (answers != null) {
							for (int i = 0; i < answers.length(); i++) {
								JSONObject auth = answers.getJSONObject(i);
								HelpCenterItem item = new HelpCenterItem();
								item.setKey(KFSDKEntityBuilder.safeGet(auth, "id"));
								item.setValue(KFSDKEntityBuilder.safeGet(auth, "title"));
								listItem.add(item);
							}
							// 通知适配器，将数据显示在ListView里
							adapter.notifyDataSetChanged();
						}
					} else {
						// If "message" is absent, getString throws, the inner catch prints the
						// exception and no dialog is shown.
						String error = object.getString("message");
						// 友好提示
						new ChatDialog(activity).setTitle("温馨提示")
								.setMessage(error + "")
								.setLeftButton("确定", null).show();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化列表数据
	private void initData() {
		// The adapter must exist before any buildContent call, because buildContent calls
		// notifyDataSetChanged on it.
		adapter = new HelpCenterAdapter(listItem, activity);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new ItemClick());
	}

	// 初始化视图
	private void initWidgets() {
		// Each lookup treats id 0 as a missing resource: it shows a toast and returns, which
		// leaves the later views unbound and skips sendRequest at the end. The request is sent
		// before initData creates the adapter, so buildContent relies on the response being
		// delivered after onCreate has finished.
		int id = ResourceIDFinder.getResIdID("search_content_edittext");
		if (id == 0) {
			Utils.showIDToast(activity, layoutName, "search_content_edittext", "EditText");
			return;
		} else {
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
			title = (TextView) findViewById(id);
		}
		id = ResourceIDFinder.getResIdID("help_center_top_layout");
		if(id==0){
			Utils.showIDToast(activity, layoutName, "help_center_top_layout", "RelativeLayout");
			return;
		}else{
			topLayout = (RelativeLayout) findViewById(id);
		}
//进行网络请求
		sendRequest();
	}


	/**
	 * 调用查询文档内容接口
	 */
	final void searchContent(){
		// Folds the search box back into the reminder bar and sends the trimmed text. The
		// "articles" array in the result then replaces the category list.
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
		// The query was already read into contentString, so clearing the field here does not
		// affect the request in flight.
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
			// HelpCenterTypeActivity uses the "id" extra to choose its request and the "title"
			// extra as its heading.
			Intent intent = new Intent(activity, HelpCenterTypeActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("title",item.getValue());
			startActivity(intent);
		}
	}

	/**
	 * Loads the top-level categories, which buildContent reads from the "categories" array.
	 */
	private void sendRequest(){
		showDialog("正在加载...");
		httpRequest.sendGetTicketCategoriesListRequest(activity, mRequestQueue, new HttpRequest.OnResponseListener() {
			@Override
			public void onSuccess(String result) {
				closeDialog();
				buildContent(result,"categories");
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
		// A null config keeps the layout's defaults, and an empty configured text keeps the
		// layout's text. INVISIBLE keeps the view's space in the bar. An exception, such as one
		// from a view that initWidgets left unbound, is printed and ends the remaining styling.
		try {
			HelpCenterActivityUIConfig allUIConfig = CYVELIXActivityUIConfig.getHelpCenterActivityUIConfig();
			if (allUIConfig != null) {
				if (allUIConfig.isTvTitleVisible()) {
					title.setVisibility(View.VISIBLE);
					title.setTextSize(allUIConfig.getTvTitleTextSize());
					title.setTextColor(allUIConfig.getTvTitleTextColor());
					if (!TextUtils.isEmpty(allUIConfig.getTvTitleText())) {
						title.setText(allUIConfig.getTvTitleText());
					}
				} else {
					title.setVisibility(View.INVISIBLE);
				}
				if (allUIConfig.isTvConnectUsVisible()) {
					tvConnectUs.setVisibility(View.VISIBLE);
					tvConnectUs.setTextSize(allUIConfig.getTvConnectUsTextSize());
					tvConnectUs.setTextColor(allUIConfig.getTvConnectUsTextColor());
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
		// Safe to call from both callbacks even if the dialog was never created or is already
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
			//  进行网络请求
			mRequestQueue = Volley.newRequestQueue(activity);
			httpRequest = HttpRequest.getInstance();
			initWidgets();
			//初始化几个控件的UI配置
			setViewInitialData();
			// 初始化数据
			if (listview != null) {
				// Skipped when the list view could not be found, so no adapter is set in that
				// case.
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
		// The dialog is created once and reused; if it is already showing, the new text is
		// ignored.
		if (dialog == null) {
			dialog = new ChatProgressDialogView(activity);
		}
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(info);
		}
	}
}

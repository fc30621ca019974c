/*
 * Shows a list of help-center documents fetched over HTTP and lets the user search them or open
 * one. onCreate resolves the layout and each view ID by name through ResourceIDFinder and applies
 * optional styling from the shared UI config. It then loads either a list keyed by an "id" intent
 * extra or the general list. Every response, from loading or searching, goes through buildContent,
 * which refills the one listItem list that the adapter displays. Tapping a row opens
 * HelpCenterTypeDetailsActivity with that row's id and title, and the single Volley queue the
 * requests share is stopped in onDestroy.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.HelpCenterTypeChildActivityUIConfig;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.HelpCenterAdapter;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.ResponseListener;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterTypeChildActivity extends Activity implements OnClickListener,OnItemClickListener {
	/**
	 * The layout is looked up by this name at runtime, and the same name is quoted in the toasts
	 * for missing IDs.
	 */
	private static final String layoutName = "activity_help_center";
	private ImageView imgBack;
	private TextView title;
	private TextView tvConnectUs;
	private ChatProgressDialogView dialog;
	EditText etSearchContent;
	private ListView listview;
	private LinearLayout reminderLayout;
	private RelativeLayout searchContentLayout;
	private ImageView imgDeleteContent;
	/**
	 * Handed to the adapter in initData; buildContent clears and refills this same list and then
	 * notifies the adapter.
	 */
	private List<HelpCenterItem> listItem = new ArrayList<HelpCenterItem>();
	private HelpCenterAdapter adapter;
	
	/**
	 * Created per activity in onCreate and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	private HttpRequest httpRequest;
	private RelativeLayout topLayout;
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		// Must run before any getResLayoutID or getResIdID lookup in this class.
		ResourceIDFinder.init(activity);
		int layoutId = ResourceIDFinder.getResLayoutID(layoutName);
		// A result of 0 or less means the layout name was not found, so nothing is inflated and
		// only a toast is shown.
		if (layoutId > 0) {
			setContentView(layoutId);
			httpRequest = HttpRequest.getInstance();
			mRequestQueue = Volley.newRequestQueue(activity);
			initWidgets();
			setViewInitialData();
			// initWidgets returns at the first missing ID, so listview stays null when the
			// EditText or list ID is missing, and loading is then skipped.
			if (listview != null) {
				initData();
			}
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
		}else{
			Utils.showMessageToast(activity, "名为："+layoutName+"的布局文件不存在!\n亲检查您的代码");
		}
	}
	
	/**
	 * Finds each view by resource name in a fixed order and stops at the first missing ID after a
	 * toast, leaving that view and every later one null. The title lookup comes before topLayout
	 * because the title text is set inside the topLayout branch.
	 */
	private void initWidgets() {
		int searchContentId = ResourceIDFinder.getResIdID("search_content_edittext");
		if(searchContentId == 0){
			Utils.showIDToast(activity, layoutName, "search_content_edittext", "EditText");
			return;
		}else{
			etSearchContent = (EditText)findViewById(searchContentId);
		}
		etSearchContent.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release starts a search, so one Enter press sends one request; the
				// key-down event is passed on with false.
				if(event.getAction() == KeyEvent.ACTION_UP){
					if(keyCode == KeyEvent.KEYCODE_ENTER){
						searchContent();
						return true;
					}
				}
				return false;
			}
		});
		int helpCenterListViewId = ResourceIDFinder.getResIdID("help_center_listview");
		if(helpCenterListViewId == 0){
			Utils.showIDToast(activity, layoutName, "help_center_listview", "ListView");
			return;
		}else{
			listview = (ListView)findViewById(helpCenterListViewId);
		}
		listview.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state, such as starting a drag, hides the keyboard.
				Utils.hideSoftInput(activity, etSearchContent);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		int helpCenterConnectUsId = ResourceIDFinder.getResIdID("help_center_connect_us");
		if(helpCenterConnectUsId == 0){
			Utils.showIDToast(activity, layoutName, "help_center_connect_us", "TextView");
			return;
		}else{
			tvConnectUs = (TextView)findViewById(helpCenterConnectUsId);
			if(tvConnectUs != null)
				tvConnectUs.setOnClickListener(this);
		}
		int returnImgId = ResourceIDFinder.getResIdID("return_img");
		if(returnImgId == 0){
			Utils.showIDToast(activity, layoutName, "return_img", "ImageView");
			return;
		}else{
			imgBack = (ImageView)findViewById(returnImgId);
			imgBack.setOnClickListener(this);
		}
		int serchReminderLayoutId = ResourceIDFinder.getResIdID("serch_reminder_layout");
		if(serchReminderLayoutId == 0){
			Utils.showIDToast(activity, layoutName, "serch_reminder_layout", "LinearLayout");
			return;
		}else{
			reminderLayout = (LinearLayout)findViewById(serchReminderLayoutId);
		}
		reminderLayout.setOnClickListener(this);
		int searchLayoutContentId = ResourceIDFinder.getResIdID("search_layout_content");
		if(searchLayoutContentId == 0){
			Utils.showIDToast(activity, layoutName, "search_layout_content", "RelativeLayout");
			return;
		}else{
			searchContentLayout = (RelativeLayout)findViewById(searchLayoutContentId);
		}
		int imgDeleteContentId = ResourceIDFinder.getResIdID("img_delete_content");
		if(imgDeleteContentId == 0){
			Utils.showIDToast(activity, layoutName, "img_delete_content", "ImageView");
			return;
		}else{
			imgDeleteContent = (ImageView)findViewById(imgDeleteContentId);
			imgDeleteContent.setOnClickListener(this);
		}
		int titleId = ResourceIDFinder.getResIdID("title");
		if(titleId == 0){
			Utils.showIDToast(activity, layoutName, "title", "TextView");
			return;
		}else{
			title = (TextView) findViewById(titleId);
		}
		int topLayoutId = ResourceIDFinder.getResIdID("help_center_top_layout");
		if(topLayoutId == 0){
			Utils.showIDToast(activity, layoutName, "help_center_top_layout", "RelativeLayout");
			return;
		}else{
			topLayout = (RelativeLayout) findViewById(topLayoutId);
			// TextUtils.equals with null is true only when the extra is absent, so an empty title
			// extra is still shown as given; only a missing extra gets the fallback label.
			if(!TextUtils.equals(getIntent().getStringExtra("title"), null)){
				title.setText(getIntent().getStringExtra("title"));
			}else{
				title.setText("文档列表");
			}
		}
	}
	
	/**
	 * Shows the progress dialog, swaps the search box back to the reminder bar and sends the typed
	 * text. The field is cleared right after sending, since content already holds the text. The
	 * response then replaces the list through buildContent.
	 */
	final void searchContent() {
		showDialog("正在加载...");
		reminderLayout.setVisibility(View.VISIBLE);
		searchContentLayout.setVisibility(View.GONE);
	    String content = etSearchContent.getText().toString();
		httpRequest.sendSearchDocumentRequest(activity, content, mRequestQueue, new ResponseListener() {
			
			@Override
			public void onResponse(String response) {
				buildContent(response);
				closeDialog();
			}

			@Override
			public void onErrorResponse(String error) {
				closeDialog();
			}
		});
		etSearchContent.setText("");
	}

	/**
	 * The adapter is attached before any request, so the empty list shows at once and fills when a
	 * response arrives.
	 */
	private void initData() {
		adapter = new HelpCenterAdapter(listItem,activity);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		showDialog("正在加载...");
		// With an "id" extra the request is keyed by that id; without one the general list is
		// requested.
		if(getIntent().getStringExtra("id") != null){
			httpRequest.sendGetTicketPostByIDRequest(activity, getIntent().getStringExtra("id") , mRequestQueue, new ResponseListener() {
				
				@Override
				public void onResponse(String response) {
					closeDialog();
					buildContent(response);
				}
				
				@Override
				public void onErrorResponse(String error) {
					closeDialog();
				}
			});
		}else{
			httpRequest.sendGetTicketPostListRequest(activity, mRequestQueue, new ResponseListener() {
				
				@Override
				public void onResponse(String response) {
					closeDialog();
					buildContent(response);
				}
				
				@Override
				public void onErrorResponse(String error) {
					closeDialog();
				}
			});
		}
	}

	/**
	 * Expects a JSON object. Without an "error" key, its "posts" array replaces the whole list,
	 * and each entry becomes an item whose key comes from "id" and whose value comes from "title".
	 * With an "error" key, the "message" string is shown in a dialog and the list is left as it
	 * was. A missing "posts" or "message" key throws before the list is touched, and the exception
	 * is ignored.
	 */
	final void buildContent(String data) {
		try {
			JSONObject json = new JSONObject(data);
			if (!json.has("error")) {
				JSONArray jsonArray = json.getJSONArray("posts");
				if (jsonArray == null) {
						return;
				}
				listItem.clear();
				// 循环遍历,获取集合中的每一个JSONObject对象
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					HelpCenterItem item = new HelpCenterItem();
					item.setKey(KFSDKEntityBuilder.safeGet(jsonObj,"id"));
					item.setValue(KFSDKEntityBuilder.safeGet(jsonObj,"title"));
					listItem.add(item);
				}
				adapter.notifyDataSetChanged();
			}else{
				String message = json.getString("message");
				new ChatDialog(activity).setTitle("温馨提示").setMessage(message).setLeftButton("确定", null).show();
			}
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	
	/**
	 * Creates the dialog on first use and reuses it afterwards. While it is already showing, the
	 * new text is not applied, so an overlapping load keeps the first message.
	 */
	public void showDialog(String text) {
		if(dialog == null){
			dialog = new ChatProgressDialogView(activity);
		}
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(text);
		}
	}
	
	/**
	 * A null config keeps the layout's own styling. Any exception, including one from a view left
	 * null by an early return in initWidgets, is caught and printed so the screen still opens.
	 */
	private void setViewInitialData(){
		try{
			HelpCenterTypeChildActivityUIConfig tubeHelpCenterTypeChildActivityUIConfig=CYVELIXActivityUIConfig.getHelpCenterTypeChildActivityUIConfig();
			if(tubeHelpCenterTypeChildActivityUIConfig!=null){
				if(tubeHelpCenterTypeChildActivityUIConfig.isTvConnectUsVisible()){
					tvConnectUs.setVisibility(View.VISIBLE);	
					tvConnectUs.setTextColor(tubeHelpCenterTypeChildActivityUIConfig.getTvConnectUsTextColor());	
					tvConnectUs.setTextSize(tubeHelpCenterTypeChildActivityUIConfig.getTvConnectUsTextSize());
					// An empty configured text keeps the text from the layout.
					if(!TextUtils.isEmpty(tubeHelpCenterTypeChildActivityUIConfig.getTvConnectUsText())){
						tvConnectUs.setText(tubeHelpCenterTypeChildActivityUIConfig.getTvConnectUsText());
					}
				}else{
					// INVISIBLE still reserves the view's space in the title bar, unlike GONE.
					tvConnectUs.setVisibility(View.INVISIBLE);
				}
				if(tubeHelpCenterTypeChildActivityUIConfig.isTvTitleVisible()){
					title.setVisibility(View.VISIBLE);	
					title.setTextColor(tubeHelpCenterTypeChildActivityUIConfig.getTvTitleTextColor());	
					title.setTextSize(tubeHelpCenterTypeChildActivityUIConfig.getTvTitleTextSize());
					
				}else{
					title.setVisibility(View.INVISIBLE);
				}
				topLayout.setBackgroundColor(tubeHelpCenterTypeChildActivityUIConfig.getTitleBarBackground());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields, so a field left null by initWidgets
		// never matches a clicked view.
		if(v == imgBack){
			finish();
		}else if(v == tvConnectUs){
			Intent intent = new Intent(activity,LookFeedBackActivity.class);
			startActivity(intent);
		}else if(v == reminderLayout){
			// Swaps the reminder bar for the search box and opens the keyboard on the field;
			// searchContent does the reverse swap.
			reminderLayout.setVisibility(View.GONE);
			searchContentLayout.setVisibility(View.VISIBLE);
			etSearchContent.requestFocus();
			Utils.showSoftInput(activity, etSearchContent);
		}else if(v == imgDeleteContent){
			etSearchContent.setText("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mRequestQueue != null){
			// Cancels queued requests whose tag is this activity before the queue's dispatcher
			// threads are stopped.
			mRequestQueue.cancelAll(this);
			mRequestQueue.stop();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes the adapter's items, which come from listItem. The key and value become
		// the id and title extras of the detail screen, the same extras this activity reads in
		// initData and initWidgets.
		HelpCenterItem item = adapter.getItem(position);
		Intent successIntent = new Intent();
		successIntent.putExtra("id", item.getKey());
		successIntent.putExtra("title",item.getValue());
		successIntent.setClass(activity,HelpCenterTypeDetailsActivity.class);
		startActivity(successIntent);
	}
}

/*
 * Shows a paged list of feedback requests downloaded with HttpRequest.sendGetTicketListRequest,
 * with pull-to-refresh and load-more when scrolling stops at the end of the list. onCreate sets up
 * the helper, timer and HTTP object before initWidgets, and initWidgets wires the list and its
 * callbacks. nextPage is the shared paging cursor: a refresh resets it to 1, each request sends
 * it, and each successful response replaces it with the server's next_page. When nextPage is 1 or
 * -100, a response replaces the list instead of appending to it, and reaching the end shows the
 * no-data tip instead of loading. Tapping a row opens its details and records it as read through
 * the helper.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.config.LookFeedBackActivityUIConfig;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.FeedBackAdapter;
import com.cyvelix.api.onScrollChange;
import com.cyvelix.api.onScrollState;
import com.cyvelix.db.KF5SDKtoHelper;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.HttpRequestCallBack;
import com.cyvelix.model.Message;
import com.cyvelix.model.Requester;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.RefreshListView;
import com.cyvelix.view.RefreshListView.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LookFeedBackActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	private Activity activity;
	private ImageView imgBack;
	private String layoutName = "activity_look_feed_back";
	private TextView tvConnectUs;
	private RefreshListView listview;
	List<Requester> lists;
	FeedBackAdapter adapter;
	private RequestQueue mRequestQueue;
	private HttpRequest httpRequest;
	/**
	 * Page number sent by the next request. It starts at 1, is reset to 1 by a refresh, and is
	 * overwritten from next_page after every successful response.
	 */
	int nextPage = 1;
	LinearLayout footer;
	ProgressBar bar;
	TextView desc;
	/**
	 * Index compared with lists.size() to detect that the footer row is on screen; set in
	 * onScroll.
	 */
	int lastItem;
	/**
	 * Set before a load-more request and cleared in both callbacks, so another load-more cannot
	 * start while one is pending. A refresh does not check it.
	 */
	boolean loadingPage;
	/**
	 * Measured footer height, used as negative top padding to push the footer out of view.
	 */
	int footerHeight;
	/**
	 * Hides the no-data tip after a delay; it is cancelled in onDestroy.
	 */
	Timer timer;
	private KF5SDKtoHelper helper;
	private RelativeLayout titleLayout;
	private TextView tvTitle;
	private ChatProgressDialogView dialog;
	@SuppressLint("InflateParams")
	private View getFooterView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = (LinearLayout) inflater.inflate(ResourceIDFinder.getResLayoutID("listview_footerview"),
				null);
		bar = (ProgressBar) footer.findViewById(ResourceIDFinder.getResIdID("footer_progressBar"));
		desc = (TextView) footer.findViewById(ResourceIDFinder.getResIdID("footer_tips"));
		footer.setPadding(0, 0, 0, 0);
		return footer;
	}

	/**
	 * Created with the activity on the UI thread, so messages from the Timer thread are handled
	 * where views may be changed. A what value of 0 hides the spinner and moves the footer up by
	 * its own height.
	 */
	public Handler handle = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				bar.setVisibility(View.GONE);
				footerHeight = footer.getMeasuredHeight();
				footer.setPadding(0, footerHeight * -1, 0, 0);
			}
		}
	};

	/**
	 * Each view id is looked up by name. A zero id shows a toast and skips every later step,
	 * including the first request, because the checks are nested.
	 */
	private void initWidgets() {
		int listView_id = ResourceIDFinder.getResIdID("look_feed_back_listview");
		if (listView_id == 0) {
			Utils.showIDToast(activity, layoutName, "look_feed_back_listview",
					"ListView");
		} else {
			listview = (RefreshListView) findViewById(listView_id);
			// 为listview添加FooterView
			listview.addFooterView(getFooterView());
			// 接口回调刷新数据事件
			listview.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh() {
					// Going back to page 1 makes the next success clear the list, and zero padding
					// shows the footer again.
					nextPage = 1;
					footer.setPadding(0, 0, 0, 0);
					sendRequest();
				}

			});
			listview.setOnScrollChange(new onScrollChange() {

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// The -2 accounts for the header row at position 0 and the footer row. For
					// example, with 10 items there are rows 0 to 11; first=4 and visible=8 give
					// 4+8-2=10, which equals lists.size(), so the footer is showing.
					lastItem = firstVisibleItem + visibleItemCount - 2;
				}
			});
			listview.setOnScrollState(new onScrollState() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// A scrollState of 0 is the idle state, so loading only starts after scrolling
					// stops with the footer visible.
					if (lastItem == lists.size() && scrollState == 0) {
						if (nextPage == -100 || nextPage == 1) {
							// 无数据
							bar.setVisibility(View.GONE);
							desc.setText(getString(ResourceIDFinder.getResStringID("no_datas")));
							footer.setVisibility(View.VISIBLE);
							// The task runs on the Timer thread, so it sends message 0 to handle
							// after 1000 ms instead of touching views itself.
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									android.os.Message mg = new android.os.Message();
									mg.what = 0;
									handle.sendMessage(mg);
								}
							}, 1000);
						} else if (!loadingPage) {
							// 加载下一页
							bar.setVisibility(View.VISIBLE);
							desc.setText(getString(ResourceIDFinder.getResStringID("loading")));
							footer.setVisibility(View.VISIBLE);
							// Set before the request so further idle events are ignored until a
							// callback clears it.
							loadingPage = true;
							sendRequest();
						}
					}
				}
			});
			// 为listview添加adapter
			lists = new ArrayList<Requester>();
			// The adapter shares lists, so every change to the list is followed by
			// notifyDataSetChanged.
			adapter = new FeedBackAdapter(lists, activity,helper);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(this);
			int image_id = ResourceIDFinder.getResIdID("return_img");
			if (image_id == 0) {
				Utils.showIDToast(activity, layoutName, "return_img", "ImageView");
			} else {
				imgBack = (ImageView) findViewById(image_id);
				imgBack.setOnClickListener(this);
				int textView_id = ResourceIDFinder.getResIdID("look_feed_back_connect_us");
				if (textView_id == 0) {
					Utils.showIDToast(activity, layoutName,
							"look_feed_back_connect_us", "TextView");
				} else {
					tvConnectUs = (TextView) findViewById(textView_id);
					tvConnectUs.setOnClickListener(this);
					//标题
					int title_id = ResourceIDFinder.getResIdID("look_feed_back_title");
					if(title_id == 0){
						Utils.showIDToast(activity, layoutName,
								"look_feed_back_title", "TextView");
					}else{
						tvTitle = (TextView) findViewById(title_id);
						int titleLayout_id = ResourceIDFinder.getResIdID("look_feed_back_title_layout");
						if(titleLayout_id == 0){
							Utils.showIDToast(activity, layoutName,
									"look_feed_back_title_layout", "RelativeLayout");
						}else{
							titleLayout = (RelativeLayout) findViewById(titleLayout_id);
							//第一次加载数据
							showDialog("正在加载...");
							sendRequest();
						}
						
					}
				}
			}
		}

	}
	

	/**
	 * The queue is created on the first call and reused. It is kept in mRequestQueue for
	 * cancelling and stopping in onDestroy.
	 */
	final void sendRequest() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley
			.newRequestQueue(activity);
		}
		// Both callbacks clear loadingPage, end the refresh header, close the dialog and hide the
		// footer.
		httpRequest.sendGetTicketListRequest(activity, nextPage, mRequestQueue, new HttpRequestCallBack() {
			
			@Override
			public void onFailure(String error) {
				// On failure the dialog, refresh header and footer are closed. The list and
				// nextPage stay as they were.
				closeDialog();
				loadingPage = false;
				listview.onRefreshComplete();
				footerHeight = footer.getMeasuredHeight();
				footer.setPadding(0, footerHeight * -1, 0, 0);
			}
			
			@Override
			public void onSuccess(String result) {
				loadingPage = false;
				try {
					listview.onRefreshComplete();
					footerHeight = footer.getMeasuredHeight();
					footer.setPadding(0, footerHeight * -1, 0, 0);
					closeDialog();
					JSONObject obj = new JSONObject(result);
					// This check uses nextPage before it is overwritten below, so a refresh
					// replaces the rows and later pages append to them.
					if (nextPage == 1 || nextPage == -100) {
						lists.clear();
					}
					JSONArray array = KFSDKEntityBuilder
							.safeArray(obj,
									"requests");
					// When there is no requests array, nothing is added, but nextPage is still
					// updated from the response.
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							Requester model = KFSDKEntityBuilder
									.buildRequest(array
											.getJSONObject(i));
							lists.add(model);
						}
					}
					/**
					 *  下载下一页标识
					 */
					nextPage = KFSDKEntityBuilder.safeInt(obj, "next_page");
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	/**
	 * Applies the optional UI config. Text is set only when the configured text is non-empty,
	 * otherwise the layout's text stays. Hidden views use INVISIBLE, so they still take up space.
	 * Any exception is printed and the remaining settings are skipped.
	 */
	private void setViewInitialData() {
		try {
            LookFeedBackActivityUIConfig lookFeedBackActivityUIConfig = CYVELIXActivityUIConfig.getLookFeedBackActivityUIConfig();
            if (lookFeedBackActivityUIConfig!=null){
                //tvConnectUs
                if (lookFeedBackActivityUIConfig.isTvConnectUsVisible()){
                    tvConnectUs.setVisibility(View.VISIBLE);
                    tvConnectUs.setTextColor(lookFeedBackActivityUIConfig.getTvConnectUsTextColor());
                    tvConnectUs.setTextSize(lookFeedBackActivityUIConfig.getTvConnectUsTextSize());
                    if (!TextUtils.isEmpty(lookFeedBackActivityUIConfig.getTvConnectUsText())){
                        tvConnectUs.setText(lookFeedBackActivityUIConfig.getTvConnectUsText());
                    }
                }else {
                    tvConnectUs.setVisibility(View.INVISIBLE);
                }
                //tvTitle
                if (lookFeedBackActivityUIConfig.isTvTitleVisible()){
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(lookFeedBackActivityUIConfig.getTvTitleTextColor());
                    tvTitle.setTextSize(lookFeedBackActivityUIConfig.getTvTitleTextSize());
                    if (!TextUtils.isEmpty(lookFeedBackActivityUIConfig.getTvTitleText())){
                        tvTitle.setText(lookFeedBackActivityUIConfig.getTvTitleText());
                    }
                }else {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                //title backgroundColor
                titleLayout.setBackgroundColor(lookFeedBackActivityUIConfig.getTitlleBarBackGround());
            }
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Does nothing if showDialog has never created the dialog.
	 */
	public void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == imgBack) {
			finish();
		} else if (v == tvConnectUs) {
			try {
				Class<?> classJava = Class.forName("com.kf5.support.KF5Support");
				Object classObject = classJava.newInstance();
				Method method = classJava.getDeclaredMethod("addParams");
				boolean open = (Boolean) method.invoke(classObject);
				if (open){
					Method methodFeedBackList = classJava.getDeclaredMethod("addParamsInFeedBackListActivity",Context.class);
					methodFeedBackList.invoke(classObject, activity);
				}else {
					startActivity(new Intent(activity,
							FeedBackActivity.class));
				}
			} catch (ClassNotFoundException e) {
				startActivity(new Intent(activity,
						FeedBackActivity.class));
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ResourceIDFinder.init(activity);
		int layout_id = ResourceIDFinder.getResLayoutID("activity_look_feed_back");
		if(layout_id > 0){
			this.setContentView(layout_id);
			timer = new Timer();
			helper = new KF5SDKtoHelper(activity);
			httpRequest = HttpRequest.getInstance();
			initWidgets();
			setViewInitialData();
		}else{
			Toast.makeText(activity, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码",Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mRequestQueue != null){
			// Cancels the queued requests tagged with this activity before the queue is stopped.
			mRequestQueue.cancelAll(this);
			mRequestQueue.stop();
		}
		if (timer != null) {
			timer.cancel();
		}
		helper.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (position == 0 || position == adapter.getCount() + 1) {

		} else {
			Requester r = adapter.getItem(position - 1);
			intent.putExtra("id", r.getId());
			intent.putExtra("title", r.getTitle());
			intent.putExtra("status", r.getStatus());
			intent.setClass(activity,
					FeedBackDetailsActivity.class);
			View view2 = listview.getChildAt(position
					- listview.getFirstVisiblePosition());
			if (view2 != null) {
				ImageView im = (ImageView) view2.findViewById(ResourceIDFinder.getResIdID("look_feed_back_listitem_update"));
				if (im.getVisibility() == View.VISIBLE) {
					im.setVisibility(View.INVISIBLE);
					Message m = new Message();
					m.setRead(true);
					m.setId(r.getId());
					helper.updateBoolRead(m);
				}
			}
			startActivity(intent);
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * The dialog is created once. Text is set only when the dialog is not already showing, so a
	 * call while it is open keeps the old text.
	 */
	public void showDialog(String text) {
		if (dialog == null) {
			dialog = new ChatProgressDialogView(activity);
		}
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setText(text);
		}
	}


}

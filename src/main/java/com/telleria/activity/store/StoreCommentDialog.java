/*
 * Dialog that lists a store's comments in a pull-to-refresh list, loading pages through
 * StoreDetailObserver. initView registers StoreCommentLoadListener for "ask_for_comments_event"
 * and requests page 1. Each reply is appended to the comments list that CommentAdapter displays.
 * Pulling down clears the list and restarts at page 1, and pulling up asks for the next page. The
 * listener reads and changes pageIndex, pageSize, comments, the adapter and several views, so
 * these are not private.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.telleria.activity.MyApplication;
import com.telleria.adapter.CommentAdapter;
import com.telleria.bean.CommentnNewBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 * 
 */
public class StoreCommentDialog extends AnimatedDialog implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private View rootView;
	private TitleBar titleBar; // 标题栏
	private LinearLayout backLayout;
	PullToRefreshListView refreshListView;
	CommentAdapter adapter;
	private TextView failTextView;
	
	ImageView loadingView;
	FrameLayout contentLayout;
	private StoreDetailObserver observer;
	/**
	 * The page to request next. It starts at 1, and the load listener steps it back when a later
	 * page fails.
	 */
	protected int pageIndex = 1;
	/**
	 * Not sent with the request. The value 17 marks a pull-up load and 16 a first or pull-down
	 * load; the load listener checks it to decide whether to toast that no more comments exist.
	 */
	protected int pageSize = 16;
	/**
	 * The adapter holds this same list, so it is only cleared or appended to, and each change is
	 * followed by notifyDataSetChanged.
	 */
	List<CommentnNewBean> comments = new ArrayList<CommentnNewBean>();

	/**
	 * Created during field initialization, so it exists before initView registers it.
	 */
	private IRunnableWithParams listener = new StoreCommentLoadListener(this);
	private String storeId;
	
	public StoreCommentDialog(Context context, String storeId) {
		super(context, R.style.LoginDialogTheme);
		this.storeId = storeId;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.store_new_comment_layout, null);
		setContentView(rootView);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
		
		titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
		backLayout = (LinearLayout) rootView.findViewById(R.id.linear_back);
		failTextView = (TextView) rootView.findViewById(R.id.text_loading_fail);
		contentLayout = (FrameLayout) findViewById(R.id.fl_content_layout);
		loadingView = (ImageView) rootView.findViewById(R.id.vloading);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_listview);
		
		observer = StoreDetailObserver.getInstance();
		observer.addObserver("ask_for_comments_event", this, listener);
		
		titleBar.setTitleText(context.getResources().getString(R.string.store_comment));
		titleBar.setTitleTextColor(context.getResources().getColor(R.color.regis_account_exist));
		backLayout.setOnClickListener(this);
		adapter = new CommentAdapter(context, comments);
		// Mode BOTH enables both pull-down refresh and pull-up loading.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		refreshListView.getRefreshableView().setSelector(R.color.transparent);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(this);
		// Passes pauseOnScroll false and pauseOnFling true, so bitmap loading pauses only during a
		// fling.
		refreshListView.setOnScrollListener(new PauseOnScrollListener(MyApplication.instance.getBitmapUtils(), false, true));
		startRotateAnimation(loadingView);
		// The first request is sent after the observer is registered, so its reply is delivered.
		loadComments();
	}

	/**
	 * On failure, shows the load-failure text and hides the list. Otherwise an empty list shows
	 * the no-comments text and is also hidden. Only a non-empty list with no failure becomes
	 * visible.
	 */
	void showLoadState(boolean isFail) {
		if (isFail) {
			failTextView.setText(context.getResources().getString(R.string.loading_fail_text));
			refreshListView.setVisibility(View.GONE);
		} else if (comments.size() <= 0) { // 暂无评价
			failTextView.setText(context.getResources().getString(R.string.loading_comwnt_fail_text));
			refreshListView.setVisibility(View.GONE);
		} else {
			refreshListView.setVisibility(View.VISIBLE);
		}
	}

	private void loadComments(){
		observer.askForComments(storeId, pageIndex);
	}
	
	@Override
	public void dismiss() {
		observer.removeObserver("ask_for_comments_event", this, listener);
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_back:
			this.dismiss();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// The list is cleared before the request, so the fresh page 1 is not appended after old
		// rows.
		pageIndex = 1;
		pageSize = 16;
		comments.clear();
		adapter.notifyDataSetChanged();
		loadComments();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only pageIndex advances here. The listener undoes this on failure, so the same page is
		// asked for again.
		pageIndex ++;
		pageSize = 17;
		loadComments();
	}
}

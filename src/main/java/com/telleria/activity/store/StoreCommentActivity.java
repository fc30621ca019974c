/*
 * Shows one goods item's comments in a pull-to-refresh list filtered by level, with nice, center
 * and poor tabs mapped to 5, 3 and 2. initView reads the goods id from the int extra "id", wires
 * the tabs and list, then calls loadComments, whose results arrive through CommentDataCallback. A
 * tab click or pull-down resets to page 1 with an empty comments list, while pull-up advances
 * pageIndex. updateLoadFailView switches between the list, an empty message and a tap-to-retry
 * error view.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MyApplication;
import com.telleria.adapter.CommentListAdapter;
import com.telleria.callback.DataCallback;
import com.telleria.bean.CommentBean;
import com.telleria.api.StoreApi;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * These values are sent as commentLevel; they are static but not final.
	 */
	private static int niceLevel = 5;//好评
	private static int centerLevel = 3;//中评
	private static int poorLevel = 2;//差评
	
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.linear_top_layout)
	private LinearLayout topLayout;
	@ViewInject(R.id.text_comment_nice)
	private TextView niceText;
	@ViewInject(R.id.text_comment_center)
	private TextView centerText;
	@ViewInject(R.id.text_comment_poor)
	private TextView poorText;
	@ViewInject(R.id.loading_fail_layout)
	private LinearLayout loadFailLayout;
	@ViewInject(R.id.text_loading_fail)
	private TextView loadFailText;//是否获取成功
	@ViewInject(R.id.img_no_fail)
	private ImageView loadFailImage;//加载失败图片背景
	@ViewInject(R.id.fragment_listview)
	PullToRefreshListView commentList;//评论
	CommentListAdapter commentAdapter;
	private int goodsId;//商品id
	/**
	 * Starts on nice comments, so the first load asks for level 5.
	 */
	private int commentLevel = niceLevel;//评论等级
	/**
	 * pageIndex is passed to getStoreComment as the page; pageSize is not passed. pageSize is set
	 * to 16 on a reset and 17 on pull-up.
	 */
	protected int pageIndex = 1;//评论具体页码
	protected int pageSize = 16;
	List<CommentBean> comments = new ArrayList<CommentBean>();
	String keyword = "";
	
	//回调，判断评论内容是否加载成功
	private DataCallback dataCallback = new CommentDataCallback(this);
	//初始化页面
	private void initView() {
		Intent startIntent = getIntent();
		if (startIntent != null) {
			// A missing extra yields 0, as does a missing intent, and that 0 is still sent with
			// every request.
			goodsId = startIntent.getIntExtra("id", 0);//如果成功获得了商品id
		}
		//标题栏设置
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		//标题设置完成
		titleBar.setTitleText(getResources().getString(R.string.store_comment));
		//返回单击事件
		titleBar.setLeftOnClickListener(new CommentBackListener(this));
		//button点击监听
		niceText.setOnClickListener(this);
		centerText.setOnClickListener(this);
		poorText.setOnClickListener(this);
		//该处为评论内容填充
		commentAdapter = new CommentListAdapter(activity, comments);
		//评论内容为上下拉
		commentList.setMode(Mode.BOTH);
		commentList.setOnRefreshListener(this);
		//去除listview的焦点背景
		commentList.getRefreshableView().setSelector(R.color.transparent);
		commentList.setAdapter(commentAdapter);
		// Image loading pauses on flings only.
		commentList.setOnScrollListener(new PauseOnScrollListener(MyApplication.instance.getBitmapUtils(), false, true));
		//加载评论内容
		loadComments();
	}
	
	//根据评论是否加载成功，设置提示是否获取内容成功
	void updateLoadFailView(boolean error){
		// topLayout, which holds the level tabs, is hidden on error and on an empty list, and is
		// shown only when comments has items. The error case binds retry, and the empty case also
		// hides the icon.
		if (error) {
			loadFailText.setText(getResources().getString(R.string.loading_fail_text));
			loadFailLayout.setVisibility(View.VISIBLE);
			commentList.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			//重新尝试读取评论
			bindLoadFailRetry();
		} else {
			if (comments.size() <= 0) {
				loadFailText.setText(getResources().getString(R.string.loading_comwnt_fail_text));
				loadFailLayout.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
				loadFailImage.setVisibility(View.GONE);
			} else {
				loadFailLayout.setVisibility(View.GONE);
				commentList.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	final void loadComments() {
		// Each request carries the goods id, the current level and pageIndex.
		DialogUtils.createLoadingDialog(activity).show();
		StoreApi.getStoreComment(activity, dataCallback, goodsId, commentLevel, pageIndex);
	}

	//设置重试监听
	private void bindLoadFailRetry() {
		loadFailLayout.setOnClickListener(new CommentRetryListener(this));
	}

	//根据点击的评论等级展示相应的评论
	public void onClick(View v) {
		// Any tab click, including a click on the tab already selected, reloads from page 1.
		switch (v.getId()) {
		case R.id.text_comment_nice:// onclick
			commentLevel = niceLevel;
			niceText.setTextColor(getResources().getColor(R.color.sort_if_color));
			centerText.setTextColor(getResources().getColor(R.color.order_key));
			poorText.setTextColor(getResources().getColor(R.color.order_key));
			break;
		case R.id.text_comment_center:// onclick
			commentLevel = centerLevel;
			niceText.setTextColor(getResources().getColor(R.color.order_key));
			centerText.setTextColor(getResources().getColor(R.color.sort_if_color));
			poorText.setTextColor(getResources().getColor(R.color.order_key));
			break;
		case R.id.text_comment_poor:// onclick
			commentLevel = poorLevel;
			niceText.setTextColor(getResources().getColor(R.color.order_key));
			centerText.setTextColor(getResources().getColor(R.color.order_key));
			poorText.setTextColor(getResources().getColor(R.color.sort_if_color));
			break;
		default:
			break;
		}
		// Clearing before the request keeps comments of two levels from mixing in one list.
		pageIndex = 1;
		pageSize = 16;
		comments.clear();
		loadComments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_comment_layout);
		ViewUtils.inject(this);
		initView();
	}
	
	//下拉重新开始
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		pageSize = 16;
		comments.clear();
		// Notifying here empties the visible list before the new page arrives; onClick clears the
		// list without this call.
		commentAdapter.notifyDataSetChanged();
		loadComments();
	}

	//上拉一页
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// comments is kept so earlier pages stay; only the page number advances.
		pageIndex += 1;
		pageSize = 17;
		loadComments();
	}
}

/*
 * Shows trial goods in a pull-to-refresh list and opens StoreDetailActivity for a tapped item.
 * initView sets the fixed title, list, adapter and listeners, then calls loadTryGoods.
 * loadTryGoods shows a loading dialog and asks StoreApi.getTrial for data through
 * TryListDataCallback. loadFailShowLayout chooses between the list, an empty message and a retry
 * view, and the pull handlers reset or advance pageIndex and reload.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.telleria.adapter.TryGoodsAdapter;
import com.telleria.callback.DataCallback;
import com.telleria.bean.TryGoodsBean;
import com.telleria.api.StoreApi;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class StoreChildTryListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.fragment_listview)
	PullToRefreshListView pullListView;
	@ViewInject(R.id.loading_fail_layout)
	private LinearLayout loadFailLayout;
	@ViewInject(R.id.text_loading_fail)
	private TextView loadFailText;//失败上的文字
	@ViewInject(R.id.img_no_fail)
	private ImageView loadFailImage;//失败图片
	TryGoodsAdapter tryAdapter;
	List<TryGoodsBean> tryGoods = new ArrayList<TryGoodsBean>();
	protected int pageIndex = 1;
	protected int pageSize = 20;
	protected int loadMode = 16;
	String keyword = "";
	
	private DataCallback dataCallback = new TryListDataCallback(this);
	//初始化页面
	private void initView() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new TryListBackListener(this));
		titleBar.setTitleText("试用中心");
		
		//设置上下拉
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(this);
		tryAdapter = new TryGoodsAdapter(activity, tryGoods);
		pullListView.setAdapter(tryAdapter);
		//点击事件
		pullListView.setOnItemClickListener(this);
		// Image loading pauses on flings only, not on ordinary scrolls.
		pullListView.setOnScrollListener(new PauseOnScrollListener(MyApplication.instance.getBitmapUtils(), false, true));
		loadTryGoods();
	}

	//设置重新加载按钮
	private void bindLoadFailRetry(){
		loadFailLayout.setOnClickListener(new TryListRetryListener(this));
	}
	
	/**
	 * getTrial receives only the context and the callback; the paging fields are not passed in.
	 */
	final void loadTryGoods() {
		DialogUtils.createLoadingDialog(activity).show();
		StoreApi.getTrial(activity, dataCallback);

	}
	
	
	
	/**
	 * With error true the retry listener is bound and the list is hidden. Otherwise an empty
	 * tryGoods shows the empty text without the icon, and a non-empty one shows the list.
	 */
	public void loadFailShowLayout(boolean error){
		if (error) {
			loadFailText.setText(getResources().getString(R.string.loading_fail_text));
			loadFailLayout.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
			//设置按钮读取
			bindLoadFailRetry();
		} else {
			if (tryGoods.size() <= 0) {
				loadFailText.setText(getResources().getString(R.string.loading_child_fail_text));
				loadFailLayout.setVisibility(View.VISIBLE);
				pullListView.setVisibility(View.GONE);
				loadFailImage.setVisibility(View.GONE);
			} else {
				loadFailLayout.setVisibility(View.GONE);
				pullListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_child_try);
		ViewUtils.inject(this);
		initView();
	}

	//商品点击事件
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent i = new Intent(activity, StoreDetailActivity.class);
		// arg2 is offset by one from tryGoods, so arg2 - 1 selects the tapped item; its id goes
		// out as a string.
		i.putExtra("goodsId", tryGoods.get(arg2 - 1).id + "");
		startActivity(i);
	}

	/**
	 * Resets to page 1, clears the list and refreshes the adapter, so the old rows vanish before
	 * the reload.
	 */
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		loadMode = 16;
		tryGoods.clear();
		tryAdapter.notifyDataSetChanged();
		loadTryGoods();

	}

	/**
	 * tryGoods is kept here; only pageIndex and loadMode change before the reload.
	 */
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex += 1;
		loadMode = 17;
		loadTryGoods();
	}
}

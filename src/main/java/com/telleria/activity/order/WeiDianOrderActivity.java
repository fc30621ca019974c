/*
 * Shows a pull-to-refresh list of shop orders below a title bar with a back button. The adapter is
 * given five placeholder entries built locally, so the rows do not come from any request. Both
 * pull directions start a FinishRefresh task whose background step does nothing, and its
 * onPostExecute, which runs on the UI thread, ends the refresh indicator. Tapping any row opens
 * WeiDianOrderDetailActivity with request code 1 and no extras.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.a.ShopOrderAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店订单
 */
@ContentView(R.layout.activity_orderlist)
public class WeiDianOrderActivity extends BaseActivity {
	/** 标题栏 */
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	/** 订单列表 */
	@ViewInject(R.id.pull_order)
	private PullToRefreshListView orderListView;
	/** 订单列表适配器 */
	private ShopOrderAdapter shopOrderAdapter;

	/**
	 * 初始化页面view
	 */
	private void initViews() {

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText("\u5fae\u5e97\u8ba2\u5355");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		/* 订单列表 */
		shopOrderAdapter = new ShopOrderAdapter(WeiDianOrderActivity.this);
		// Five entries, each the Integer 1, so the list always shows five rows whatever else
		// happens.
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++) {
			l.add(1);
		}
		shopOrderAdapter.setDatas(l);
		orderListView.setAdapter(shopOrderAdapter);
		orderListView.setMode(Mode.BOTH);
		// Both pull directions behave the same: they only end the refresh, and the five rows never
		// change.
		orderListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new FinishRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new FinishRefresh().execute();
			}
		});
		orderListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 跳转商品详情
				Intent intent = new Intent(WeiDianOrderActivity.this,
						WeiDianOrderDetailActivity.class);
				// No extras are put on the intent, so the detail screen cannot tell which row was
				// tapped.
				startActivityForResult(intent, 1);
			}
		});

	}

	/**
	 * 结束刷新
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		/**
		 * Returns at once; the task only moves onRefreshComplete into onPostExecute, a later
		 * UI-thread step, instead of calling it inside the refresh listener.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			orderListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject applies the @ContentView layout and fills the annotated fields, so it must come
		// before initViews.
		ViewUtils.inject(this);
		initViews();
	}
}

/*
 * Lists the orders of one status in a pull-to-refresh list and loads them page by page from
 * StoreApi.getWJYOrderAllList. The intent's "type" string picks the title and is sent as the
 * status filter. Pulling down resets pageIndex to 1 and pulling up moves on to the next page; both
 * call loadOrders. orderListCallback then either replaces the list (page 1) or appends to it, uses
 * the row count to decide whether more pages exist, and switches between the list and an error or
 * empty panel. Tapping a row opens OrderWJYDetailActivity with that OrderBean.
 */
package com.telleria.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.a.OrderListAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MyApplication;
import com.telleria.b.AdapterListener;
import com.telleria.callback.DataCallback;
import com.telleria.bean.OrderBean;
import com.telleria.api.StoreApi;
import com.telleria.util.DateUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class OrderWJYListActivity extends BaseActivity implements
		OnRefreshListener2<ListView> {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	/** 获取订单列表出错界面 */
	@ViewInject(R.id.loading_fail_layout)
	private LinearLayout loadFailLayout;
	@ViewInject(R.id.img_no_fail)
	private ImageView failImageView;
	@ViewInject(R.id.text_loading_fail)
	private TextView failTextView;
	/** 订单列表 */
	@ViewInject(R.id.fragment_listview)
	PullToRefreshListView orderListView;
	/** 订单列表适配器 */
	OrderListAdapter orderAdapter;
	/** 每一页长度 */
	protected int pageSize = 16;
	/** 当前页码 */
	protected int pageIndex = 1;
	/** Whether the last request returned its page. */
	private boolean lastPageLoaded = true;

	private String orderType = "";

	// 订单列表数据
	List<OrderBean> orders = new ArrayList<OrderBean>();
	String remark = "";
	/** 接口请求--获取订单列表 */
	private DataCallback orderListCallback = new DataCallback(
			OrderWJYListActivity.this) {
		@Override
		public void loadData(boolean success, Object state, HttpRespObject hro) {
			DialogUtils.closeLoadingDialog();
			// The dialog and the pull indicator are cleared before anything else, so they stop on
			// every outcome, failures included.
			orderListView.onRefreshComplete();
			lastPageLoaded = hro != null && hro.getCode() == HttpRespObject.REQUEST_SUCCESS
					&& hro.getObject() != null;
			if (hro != null) {
				if (hro.getCode() == HttpRespObject.REQUEST_SUCCESS) {
					@SuppressWarnings("unchecked")
					List<OrderBean> newOrders = (List<OrderBean>) hro
							.getObject();
					if (newOrders != null) {
						// Pages after the first are appended to orders; page 1 replaces the whole
						// list.
						if (pageIndex != 1) {
							int newCount = newOrders.size();
							// An empty later page means the end: more data is switched off and
							// nothing is appended.
							if (newCount > 0) {// 为了后台时间取整，判断下是否真的有数据
								remark = "上次加载" + newCount
										+ "条记录-"
										+ DateUtils.formatDateTime(System
												.currentTimeMillis());
								orders.addAll(newOrders);
								orderAdapter.setDataSet(orders, OrderWJYListActivity.this);
								// A short page marks the end. pageSize is 16 for every page.
								if (newCount < pageSize) {// 判断是否是最后一页，防止pagesize一样
									orderListView.setHasMoreData(false);
									remark = "已经全部加载完毕";
								} else {
									orderListView.setHasMoreData(true);
								}
							} else {
								remark = "已经全部加载完毕";
								orderListView.setHasMoreData(false);
							}
						} else {
							// orders now refers to the server's list.
							orders = newOrders;
							orderAdapter.setDataSet(orders, OrderWJYListActivity.this);
							int allCount = orders.size();
							remark = "上次加载" + allCount
									+ "条记录-"
									+ DateUtils.formatDateTime(System
											.currentTimeMillis());
							// Page 1 uses the same threshold: for example, 5 rows on page 1 means
							// everything is already shown.
							if (allCount < pageSize) {// 判断是否是最后一页，防止pagesize一样
								orderListView.setHasMoreData(false);
								remark = "已经全部加载完毕";
							} else {
								orderListView.setHasMoreData(true);
							}
						}
					}
				} else if (hro.getCode() == HttpRespObject.REQUEST_FAILD_SERVICE) {
					ToastUtils.showShort(context, hro.getMsg());
				}
				// Any response, success or service error, takes the no-network view away, so the
				// panel then depends only on whether orders is empty; a null response shows the
				// retry panel.
				updateEmptyState(false);
			} else {
				ToastUtils.showShort(context, "操作超时");
				updateEmptyState(true);
			}
		}
	};
	/** listview中按钮操作响应事件 */
	AdapterListener adapterListener = new AdapterListener(
			OrderWJYListActivity.this) {
		@Override
		public void onItemChildClick(View v, int id, Object bean,
				int groupPosition, int position) {
		}
	};

	/**
	 * 初始化页面view
	 */
	private void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			orderType = intent.getStringExtra("type");
		}
		// Each known type string picks its own title; null or any other value falls back to
		// R.string.order_stock, while the raw value is still sent as the filter.
		if (TextUtils.equals("wait_pay", orderType)) {
			titleBar.setTitleText("\u5f85\u4ed8\u6b3e\u8ba2\u5355");
		} else if (TextUtils.equals("stocking", orderType)) {
			titleBar.setTitleText("\u5907\u8d27\u4e2d\u8ba2\u5355");
		} else if (TextUtils.equals("wait_deliver", orderType)) {
			titleBar.setTitleText("\u5f85\u53d1\u8d27\u8ba2\u5355");
		} else if (TextUtils.equals("deliver", orderType)) {
			titleBar.setTitleText("\u5df2\u53d1\u8d27\u8ba2\u5355");
		} else if (TextUtils.equals("complete", orderType)) {
			titleBar.setTitleText("\u5df2\u5b8c\u6210\u8ba2\u5355");
		} else if (TextUtils.equals("cancel", orderType)) {
			titleBar.setTitleText("\u5df2\u53d6\u6d88\u8ba2\u5355");
		} else {
			titleBar.setTitleText(getResources().getString(
					R.string.order_stock));
		}
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		/* 订单列表 */
		orderAdapter = new OrderListAdapter(OrderWJYListActivity.this,
				adapterListener, orders);
		orderListView.setAdapter(orderAdapter);
		// BOTH allows pulls at either end, which reach onPullDownToRefresh and onPullUpToRefresh
		// below.
		orderListView.setMode(Mode.BOTH);
		orderListView.setDividerPadding(10);
		orderListView.setOnRefreshListener(this);// 设置刷新监听器
		// With these flags, image loading pauses while the list flings but not during ordinary
		// scrolling.
		orderListView.setOnScrollListener(new PauseOnScrollListener(
				MyApplication.context.getBitmapUtils(), false, true));
		orderListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (orderAdapter != null) {
					// The row id, cast to int, is used as the adapter index, and the item is used
					// only if it is an OrderBean.
					Object obj = orderAdapter.getItem((int) id);
					if (obj != null && obj instanceof OrderBean) {
						OrderBean orderBean = (OrderBean) obj;
						// 跳转详情
						Intent intent = new Intent(
								OrderWJYListActivity.this,
								OrderWJYDetailActivity.class);
						intent.putExtra("orderBean", orderBean);
						startActivity(intent);
					}
				}
			}
		});

		// 首先加载数据
		loadOrders();
	}

	/**
	 * 加载失败或无数据时显示提示界面
	 */
	private void updateEmptyState(boolean isNoNetWork) {
		// There are three states: no network shows the error text, the image and a tap to retry;
		// an empty list shows the no-orders text without the image; otherwise the list shows.
		if (isNoNetWork) {
			failTextView.setText(getResources().getString(
					R.string.loading_fail_text));
			loadFailLayout.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
			failImageView.setVisibility(View.VISIBLE);
			// 设置点击监听器，重新加载
			setRetryListener();
		} else if (orders.size() <= 0) {
			failTextView.setText(getResources().getString(
					R.string.loading_order_fail_text));
			loadFailLayout.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
			failImageView.setVisibility(View.GONE);
		} else {
			loadFailLayout.setVisibility(View.GONE);
			orderListView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 设置点击监听器，重新加载
	 */
	private void setRetryListener() {
		// A tap reloads whatever pageIndex is current at that moment.
		loadFailLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				loadOrders();
			}
		});
	}

	/**
	 * 加载订单列表
	 */
	final void loadOrders() {
		// Each load opens a loading dialog that orderListCallback closes.
		DialogUtils.createLoadingDialog(context).show();
		StoreApi.getWJYOrderAllList(context, orderListCallback, orderType,
				pageIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_wjy_list);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Paging is reset before the request; the shown rows stay until page 1 arrives and
		// replaces them.
		pageIndex = 1;
		// Reset on every pull, so the last-page threshold stays 16.
		pageSize = 16;
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The index is advanced only if the last request returned its page, so a failed page is
		// requested again.
		if (lastPageLoaded) {
			// For example, if page 3 fails, the next pull-up asks for page 3 again. A successful
			// empty page still counts as loaded, so the pull-up after it moves to the page beyond.
			pageIndex++;
		}
		pageSize = 16;
		loadOrders();
	}
}

/*
 * Order management screen. Tabs pick an order type, the pull-to-refresh list shows the manager's
 * orders through OrderListAdapter, and row buttons call back into the package-private methods here
 * to cancel, pay, confirm receipt, comment or view logistics. onCreate registers one callback for
 * six manager events, and onDestroy removes the same six. Each tab load clears the manager's
 * orders and shows a loading dialog before querying, and onResume dismisses that dialog. A
 * successful payment moves to tab 2 and reloads it.
 */
package com.telleria.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BasePayCheckActivity;
import com.telleria.activity.logistics.LogisticsActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.common.OnItemClickListener;
import com.telleria.util.ImageLoader;
import com.telleria.widget.PagerSlidingTabStrip;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_order_manneger)
public class OrderMannegerActivity extends BasePayCheckActivity implements
		OnItemClickListener {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.order_strip_tab)
	private PagerSlidingTabStrip tabStrip;

	/**
	 * Both arrays are loaded from resources in initViews. The adapter and openLogistics index
	 * statusLabels by order status code.
	 */
	private String tabTitles[];
	public String statusLabels[];

	@ViewInject(R.id.order_listview)
	PullToRefreshListView orderListView;
	OrderListAdapter orderAdapter;
	ImageLoader bitmapUtils;

	/**
	 * A single callback instance serves all six manager events and is the same object passed to
	 * both addObserver and removeObserver.
	 */
	private IRunnableWithParams stateObserver = new OrderManagerCallback(this);

	/**
	 * Unlike the tab loads, this re-query through queryUpdateOrder does not clear the current
	 * orders first.
	 */
	final void refreshOrders() {
		showLoadingDialog();
		StoreOrderManager.newInstance().queryUpdateOrder();
	}

	private void loadOrders(int postion) {
		showLoadingDialog();
		StoreOrderManager.newInstance().queryOrder(postion);
	}

	/**
	 * An order_number above 1 selects the count warning instead of the single-order warning; for
	 * example, 3 picks cancel_order_count_warning. Only the positive button is wired to
	 * CancelOrderConfirmListener, which issues the cancel.
	 */
	void showCancelDialog(OrderBean bean) {
		int msgId = R.string.cancel_order_warning;
		if (bean.getOrder_number() > 1) {
			msgId = R.string.cancel_order_count_warning;
		}
		new AlertDialog.Builder(this)
				.setTitle(R.string.cancel_order)
				.setMessage(msgId)
				.setPositiveButton(R.string.cancel_btn_ok,
						new CancelOrderConfirmListener(this, bean))
				.setNegativeButton(R.string.cancel_btn_no,
						new OrderManagerDialogListener(this)).show();
	}

	private void initBitmapConfig() {
		bitmapUtils = com.telleria.util.BitmapManager.getBitmapUtils(context);
		com.telleria.util.BitmapManager.setBitmapConfig(context, bitmapUtils,
				R.color.white, R.color.white);
	}

	/**
	 * Only the row position is passed, under the extra key position.
	 */
	void openCommentPage(int position) {
		Intent intent = new Intent(this, OrderCommentActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	void payOrder(OrderBean bean) {
		// An expired order is never sent to payment. The manager re-queries orders and a warning
		// is shown whose button does nothing beyond closing it.
		if (bean.isOrderExpired()) {// 过期直接更新状态
			StoreOrderManager.newInstance().queryUpdateOrder();
			new AlertDialog.Builder(this)
					.setTitle(R.string.warning)
					.setMessage(R.string.order_expired_warning)
					.setPositiveButton(R.string.ok_text,
							new ExpiredOrderDialogListener(this)).show();
		} else {
			// The expire time is turned into a string by concatenation and passed with the parent
			// order number to the pay checker from the base activity.
			payChecker.setPayParam(bean.getExpireTime() + "",
					bean.getParent_order_no());
			payChecker.checkPay();
		}
	}

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(
				R.string.order_manneger_title));
		titleBar.setTitleTextColor(getResources().getColor(
				R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new OrderManagerHomeClickListener(this));
		tabTitles = getResources().getStringArray(R.array.order_tabs);
		statusLabels = getResources().getStringArray(R.array.order_stutas);
		tabStrip.setTextSize(com.telleria.util.ValueUtils.sp2px(this, 14));
		tabStrip.setSelectedColor(0xffff5d90);
		tabStrip.setTextColor(0xff222222);
		tabStrip.setTabOnClickListener(this);
		tabStrip.setTabsText(tabTitles);
		// The start tab comes from the intent extra orderType, defaulting to 0, and the same value
		// picks the first type loaded.
		int orderType = getIntent().getIntExtra("orderType", 0);
		tabStrip.setCurrentPosition(orderType);

		orderAdapter = new OrderListAdapter(this);
		orderListView.setAdapter(orderAdapter);
		orderListView.setMode(Mode.BOTH);
		orderListView.setOnRefreshListener(new OrderManagerRefreshListener(this));
		orderListView.setOnItemClickListener(new OrderManagerItemClickListener(this));

		// The manager's orders are cleared before the first load so the list starts empty.
		StoreOrderManager.newInstance().clearAllOrders();
		loadOrders(orderType);
	}

	/** 确认收货 */
	final void confirmReceive(OrderBean bean) {
		showLoadingDialog(getString(R.string.order_confirming));
		StoreOrderManager.newInstance().confirmOrderReceive(bean);
	}

	final void openLogistics(OrderBean bean) {
		Intent intent = new Intent(context, LogisticsActivity.class);
		intent.putExtra("orderNo",  bean.getOrderNo() + "");
		int status = StoreOrderManager.convertTypeNameToInt(bean.getStatus());
		// The label index follows the adapter's mapping. Codes 0 and 1 use their own index, and
		// higher codes use the code minus one; for example, code 3 gives statusLabels[2].
		intent.putExtra("state", statusLabels[status < 2 ? status : status - 1]);
		intent.putExtra("isShowDefultLogistics", true);
		intent.putExtra("order_id", bean.getId()+"");
		startActivity(intent);
	}

	@Override
	public void onClick(View v, int position) {
		// Tapping the type already current does nothing. Otherwise the strip moves, orders are
		// cleared and the new type is loaded.
		if (StoreOrderManager.newInstance().getCurrentType() != position) {
			tabStrip.setCurrentPosition(position);
			StoreOrderManager.newInstance().clearAllOrders();
			loadOrders(position);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Observers are registered before initViews starts the first load, so the callback is in
		// place before any query is made.
		StoreOrderManager.newInstance().addObserver(
				"fetch_order_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().addObserver(
				"cancel_order_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().addObserver(
				"confirm order_receive_state_changed", this,
				stateObserver);
		/** 申请退单成功之后 */
		StoreOrderManager.newInstance().addObserver(
				"undo_order_state_succ_changed", this,
				stateObserver);
		/** 注册获取订单评论的状态改变 */
		StoreOrderManager.newInstance().addObserver(
				"comment_order_state_changed", this,
				stateObserver);
		/** 注册更改订单的状态为已评论观察者 */
		StoreOrderManager.newInstance().addObserver(
				"comment_order_succ_update_state", this,
				stateObserver);

		initViews();
		initBitmapConfig();
	}

	@Override
	public void onDestroy() {
		// Removes the six registrations from onCreate, with the same keys and callback, before the
		// base class teardown.
		StoreOrderManager.newInstance().removeObserver(
				"fetch_order_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().removeObserver(
				"cancel_order_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().removeObserver(
				"confirm order_receive_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().removeObserver(
				"undo_order_state_succ_changed", this,
				stateObserver);
		/** 获取订单评论状态移除 */
		StoreOrderManager.newInstance().removeObserver(
				"comment_order_state_changed", this,
				stateObserver);
		/** 更改订单的评论状态为已评论移除观察者 */
		StoreOrderManager.newInstance().removeObserver(
				"comment_order_succ_update_state", this,
				stateObserver);

		super.onDestroy();
	}

	@Override
	public void onPayBack(boolean succ) {
		// After a successful payment, type 2 is always loaded, whatever tab is showing; the tab
		// strip is moved to match.
		if (succ) {
			tabStrip.setCurrentPosition(2);
			StoreOrderManager.newInstance().clearAllOrders();
			loadOrders(2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any loading dialog still showing when the screen returns to the foreground, for
		// example after the comment or logistics page.
		dismissLoadingDialoog();
	}

}

/*
 * Shows the store depot list of DepotBean items kept by the shared Warehouse object and turns the
 * user's row selections into order, delete, clear and address-reset actions. onCreate registers
 * one handler for five Warehouse event names, and onDestroy must remove the same five before
 * clearing Warehouse and StoreOrderManager. The adapter's per-row Boolean selection list is read
 * by index alongside Warehouse.getAllDepotBeans(), so both must stay in the same order. Button
 * states come from selectItemsCount, isAllowReset and calcTotalMoney, and the order button first
 * checks the user's state before opening PopuOrderClearing.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.MyApplication;
import com.telleria.adapter.DepotAdapter;
import com.telleria.bean.DepotBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.User;
import com.telleria.bean.Warehouse;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.PopuOrderClearing;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * Handles button clicks itself and receives pull-to-refresh callbacks for the depot list.
 */
public class StoreDepotActivity extends BaseCreateOrderActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	DepotAdapter listAdapter;

	protected int pageSize = 16;
	@ViewInject(R.id.titleBar)
	TitleBar titleBar;

	@ViewInject(R.id.listview_store_depot)
	PullToRefreshListView depotListView;

	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	@ViewInject(R.id.btn_order)
	private Button orderButton;

	@ViewInject(R.id.tv_tips)
	TextView tipsText; 

	@ViewInject(R.id.clearDepot)
	RelativeLayout clearDepotLayout;

	@ViewInject(R.id.ivClose)
	private ImageView closeImage;

	@ViewInject(R.id.tvClear)
	private TextView clearText;

	@ViewInject(R.id.total_money)
	private TextView totalMoneyText;

	@ViewInject(R.id.bottom_mian)
	RelativeLayout bottomMainLayout;

	@ViewInject(R.id.bottom_edit)
	RelativeLayout bottomEditLayout;

	@ViewInject(R.id.checkbox_all)
	CheckBox checkAllBox;

	@ViewInject(R.id.btn_delete)
	Button deleteButton;

	@ViewInject(R.id.btn_reset)
	Button resetButton;

	public DepotAdapter depotAdapter;

	boolean isFiredAllowClear = false;
	/**
	 * Read from the "isDetail" intent extra in initView; false when the extra is absent.
	 */
	boolean isDetail = false;
	boolean flagShow = false;
	// 编辑模式；删除过商品（返回时回到详情）
	boolean isEditMode = false, checkingAll = false;
	/**
	 * One handler instance serves all five event names, and the same reference must be passed to
	 * removeObserver in onDestroy for removal to match.
	 */
	private IRunnableWithParams depotObserver = new StoreDepotEventHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_store_depot, null);
		setContentView(rootView);
		ViewUtils.inject(this);

		// Observers are registered before initView, which may start fetchAllPageDepotBeans, so the
		// handler is in place before any fetch begins.
		Warehouse.newInstance().addObserver("depot_bean_fetched", this,
				depotObserver);
		Warehouse.newInstance().addObserver("depot_bean_deleted", this,
				depotObserver);
		Warehouse.newInstance().addObserver("sku_bean_items_deleted", this,
				depotObserver);
		Warehouse.newInstance().addObserver("depot_bean_delete_tips", this,
				depotObserver);
		Warehouse.newInstance().addObserver("depot_clear_tips", this,
				depotObserver);

		initView();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		scrollToGoods(intent);
	}

	/**
	 * Selects the first row whose goods_id equals the "goods_id" extra; 0 (also the default) means
	 * no target. The loop index in getAllDepotBeans is used directly as the list row position.
	 */
	void scrollToGoods(Intent intent) {
		if (intent != null) {
			int goodsId = intent.getIntExtra("goods_id", 0);
			if (goodsId != 0) {
				List<DepotBean> depotBeans = Warehouse.newInstance()
						.getAllDepotBeans();
				for (int i = 0; i < depotBeans.size(); i++) {
					if (depotBeans.get(i).goods_id == goodsId) {
						int index = i;
						((ListView) depotListView.getRefreshableView())
								.setSelection(index);
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		Warehouse.newInstance().removeObserver("depot_bean_fetched", this,
				depotObserver);
		Warehouse.newInstance().removeObserver("depot_bean_deleted", this,
				depotObserver);
		Warehouse.newInstance().removeObserver("sku_bean_items_deleted", this,
				depotObserver);
		Warehouse.newInstance().removeObserver("depot_bean_delete_tips", this,
				depotObserver);
		Warehouse.newInstance().removeObserver("depot_clear_tips", this,
				depotObserver);

		// Observers are removed first, then the shared depot data and the pending order list are
		// cleared, because both objects are obtained through newInstance() and are not owned by
		// this activity.
		Warehouse.newInstance().clear();

		// 清空提交订单列表
		StoreOrderManager.newInstance().clear();

		super.onDestroy();
	}

	private void showDeleteDialog(String content) {

		DialogUtils.showDialog(context, content,
				getString(R.string.ok_dialog), getString(R.string.cancel_dialog),
				new StoreDepotDeleteSelectedListener(this), null);

	}

	/**
	 * Shows the clear banner on the first call ever, storing that time, or once at least
	 * 86,400,000 ms (24 hours) have passed. lastTime is written only on that first call, so later
	 * checks compare against it: stored 1,000,000 and now 87,400,000 gives exactly 86,400,000, and
	 * the banner shows.
	 */
	final void checkClearTip() {

		long lastTime = (Long) PrefsUtils.get(context, "lastTime", (long) 0);
		long currentTime = System.currentTimeMillis();

		if (lastTime == 0) {
			PrefsUtils.put(context, "lastTime", currentTime);
			clearDepotLayout.setVisibility(View.VISIBLE);
		} else {
			long diff = currentTime - lastTime;
			if (diff >= (24 * 60 * 60 * 1000)) {
				clearDepotLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Unchecks select-all, redraws the list and shows the tips text, then posts
	 * StoreDepotHideViewRunnable after 4000 ms. new Handler() binds to the calling thread's
	 * Looper, so this must run on a thread that has one, such as the main thread.
	 */
	final void resetSelectionState() {
		checkAllBox.setChecked(false);

		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();

		tipsText.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new StoreDepotHideViewRunnable(this), 4000);
	}

	private void initView() {

		isDetail = getIntent().getBooleanExtra("isDetail", false);
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new StoreDepotBackClickListener(this));
		titleBar.setTitleText(getResources().getString(R.string.store_depot));
		titleBar.setTitleTextColor(Color.BLACK);
		orderButton.setText(getResources().getString(R.string.go_order));
		titleBar.setRightText(getResources().getString(R.string.depot_edit));
		titleBar.setRightTextColor(getResources().getColor(R.color.price_color));

		depotAdapter = new DepotAdapter(StoreDepotActivity.this, 1);
		depotListView.setAdapter(depotAdapter);
		// Pull gestures are disabled, so onPullUpToRefresh is not reached by dragging while this
		// mode holds.
		depotListView.setMode(Mode.DISABLED);
		depotListView.setOnRefreshListener(this);
		// xUtils arguments: image loading keeps running during normal scrolling (false) and pauses
		// during a fling (true).
		depotListView.setOnScrollListener(new PauseOnScrollListener(
				MyApplication.instance.getBitmapUtils(), false, true));

		checkAllBox.setOnCheckedChangeListener(new StoreDepotSelectAllCheckListener(
				this));
		titleBar.setRightOnClickListener(new StoreDepotEditToggleListener(this));

		orderButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		// A fetch starts only when the Warehouse holds no beans; otherwise the already loaded
		// beans are shown as they are.
		if (Warehouse.newInstance().isEmpty()) {
			showLoadingDialog();
			Warehouse.newInstance().fetchAllPageDepotBeans();
		}

		closeImage.setOnClickListener(this);
		clearText.setOnClickListener(this);
	}

	private void showClearDialog() {
		DialogUtils.showDialog(context,
				getString(R.string.depot_clear_dialog_content),
				getString(R.string.depot_clear_btn),
				getString(R.string.dialog_cancel),
				new StoreDepotClearConfirmListener(this), null);
	}

	private void showResetAddressDialog() {
		DialogUtils.showDialog(context,
				getString(R.string.dialog_depot_delete_address),
				getString(R.string.ok_dialog), getString(R.string.cancel_dialog),
				new StoreDepotResetAddressListener(this), null);
	}

	/**
	 * Counts selected rows whose bean is channel goods, indexing getAllDepotBeans with the
	 * selection index. onClick uses the count to choose the delete message: 0 gives the plain
	 * text, 1 the single-item text, and 2 or more the plural text.
	 */
	private int countSelectedChannelGoods() {
		List<Boolean> selects = listAdapter.getSelects();
		int count = 0;
		for (int i = 0; i < selects.size(); i++) {
			if (!selects.get(i))
				continue;

			DepotBean depotBean = Warehouse.newInstance().getAllDepotBeans()
					.get(i);
			if (depotBean.isChannelGoods()) {
				count++;
			}
		}
		return count;
	}

	private void showRealNameWarning() {
		new AlertDialog.Builder(StoreDepotActivity.this)
				.setTitle(R.string.warning)
				.setMessage(R.string.order_realname_warning)
				.setPositiveButton(R.string.ok_text,
						new StoreDepotRealNameAuthDialogListener(this)).show();
	}

	private void showUnauthorizedWarning() {
		new AlertDialog.Builder(StoreDepotActivity.this)
				.setTitle(R.string.warning)
				.setMessage(R.string.unauthorize_warning)
				.setPositiveButton(R.string.ok_text,
						new StoreDepotDismissDialogListener(this))
				.setNegativeButton(R.string.cancel_text,
						new StoreDepotCancelDialogListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order: // 去下单
			// The state is checked in two ways. When the experience has expired, only 0, 1 and 2
			// get their own warnings and ordering never proceeds. Otherwise an experience user
			// proceeds directly, and others proceed only with state 2; 0, 1 and any other value
			// show a warning.
			int state = User.newItence().getRealNameAuthState();
			if (User.newItence().isExperienceExpired()) {
				if (state == 0)
					showUnauthorizedWarning();
				else if (state == 1)
					showRealNameWarning();
				else if (state == 2)
					User.newItence().showWeiFenWarning(context);
				else
					showUnauthorizedWarning();
			} else {
				if (User.newItence().isExperienceWeifans()) {
					clearCaches();
				} else {
					if (state == 0)
						showUnauthorizedWarning();
					else if (state == 1)
						showRealNameWarning();
					else if (state == 2)
						clearCaches();
					else
						showUnauthorizedWarning();
				}
			}
			break;
		case R.id.ivClose:
			clearDepotLayout.setVisibility(View.GONE);
			break;
		case R.id.tvClear:
			showClearDialog();
			break;
		case R.id.btn_delete:
			// The dialog's confirm listener performs the deletion; this branch only picks the
			// message.
			int count = countSelectedChannelGoods();
			String content = "";
			if (count == 1) {
				content = getString(R.string.depot_delete_chanel_singgood);
			} else if (count == 0) {
				content = getString(R.string.dialog_depot_delete_content);
			} else {
				content = getString(R.string.depot_delete_chanel_moregoods);
			}
			showDeleteDialog(content);
			break;
		case R.id.btn_reset:
			showResetAddressDialog();
			break;
		default:
			break;

		}
	}

	/**
	 * Opens PopuOrderClearing with type=1; onClick reaches this only after the user checks pass,
	 * so it is the step that moves on toward ordering.
	 */
	protected void clearCaches() {
		Intent intents = new Intent(context, PopuOrderClearing.class);
		intents.putExtra("type", 1);
		startActivity(intents);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads all pages through the Warehouse; results arrive through the registered observer
		// rather than a return value.
		Warehouse.newInstance().fetchAllPageDepotBeans();
	}

	/**
	 * True when at least one selected row has a configured address, as reported by
	 * Warehouse.isConfigAddress(i). For example, selects [true,false] with row 0 configured gives
	 * canReset, selectItemsCount returns 2, and the result is true.
	 */
	public boolean isAllowReset() {
		List<Boolean> selects = listAdapter.getSelects();
		boolean canReset = false;
		for (int i = 0; i < selects.size(); i++) {
			if (selects.get(i) && Warehouse.newInstance().isConfigAddress(i)) {
				canReset = true;
			}
		}

		if (canReset) {
			if (selectItemsCount() != 3)
				return true;

		}

		return false;
	}

	// 1：全选，2：部分选中，3：未选
	public int selectItemsCount() {
		// With an empty list, count 0 equals size 0, so the result is 1 (all selected), not 3.
		List<Boolean> selects = listAdapter.getSelects();
		int count = 0;

		for (int i = 0; i < selects.size(); i++) {
			if (selects.get(i)) {
				count++;
			}
		}

		if (count == selects.size()) {
			return 1;
		} else if (count > 0) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * Syncs the select-all box and the delete button with the current selection. Only code 3
	 * (nothing selected) greys out the delete button and makes it unclickable. setChecked fires
	 * the checkbox's change listener when the checked state actually changes.
	 */
	public void setCheckedAll() {
		switch (selectItemsCount()) {
		case 1:
			checkAllBox.setChecked(true);
			deleteButton
					.setBackgroundColor(getResources().getColor(
							R.color.price_color));
			deleteButton.setClickable(true);
			break;
		case 2:
			checkAllBox.setChecked(false);
			deleteButton
					.setBackgroundColor(getResources().getColor(
							R.color.price_color));
			deleteButton.setClickable(true);
			break;
		case 3:
			checkAllBox.setChecked(false);
			deleteButton.setBackgroundColor(getResources().getColor(
					R.color.gray_text));
			deleteButton.setClickable(false);
			break;
		}
	}

	public boolean isCheckedAll() {
		return checkAllBox.isChecked();
	}

	public void loadFailShowLayout(boolean netSuccess) {
		// Acts only when the depot is empty. With netSuccess false it shows the depot-fail text
		// and empty-warehouse image with no retry listener. With netSuccess true it shows the
		// network-fail text with a refresh listener. When beans exist, the layout is left
		// unchanged.
		if (!netSuccess && Warehouse.newInstance().getDepotBeanCount() <= 0) {
			showLoadingFailLayout(loadingFailLayout, false,
					R.string.loading_depot_fail_text,
					R.drawable.warehouse_empty, null);
		} else if (Warehouse.newInstance().getDepotBeanCount() <= 0) {
			showLoadingFailLayout(loadingFailLayout, true,
					R.string.loading_network_fail_text, R.drawable.no_network,
					new StoreDepotRefreshClickListener(this));
		}
	}

	public void resetAddress() {
		// Changes the adapter's selection list in place: each selected row is passed to resetGoods
		// and then deselected, so afterwards nothing is selected.
		List<Boolean> selects = listAdapter.getSelects();

		for (int i = 0; i < selects.size(); i++) {
			if (selects.get(i)) {
				listAdapter.resetGoods(i);
				selects.set(i, false);
			}
		}

		updateTotalMoneyAndOrderBtn();
	}

	public void updateResetBtn() {
		if (isAllowReset()) {
			resetButton.setBackgroundColor(getResources().getColor(
					R.color.orenge_depot));
			resetButton.setClickable(true);
		} else {
			resetButton.setBackgroundColor(getResources().getColor(
					R.color.gray_text));
			resetButton.setClickable(false);
		}
	}

	public void updateTotalMoneyAndOrderBtn() {

		// The total is prefixed with the fullwidth yen sign and formatted by ValueUtils.doubleTwo.
		double total = Warehouse.newInstance().calcTotalMoney();
		totalMoneyText.setText("\uffe5" + ValueUtils.doubleTwo(String.valueOf(total)));
		// Any total whose absolute value exceeds 0.000001 counts as non-zero, so tiny floating
		// residue stays disabled: 0.0000001 disables the button, and 12.5 enables it, as would a
		// negative total.
		if (Math.abs(total) > 0.000001) {
			orderButton.setClickable(true);
			orderButton.setEnabled(true);
			orderButton.setBackgroundColor(getResources().getColor(
					R.color.price_color));
		} else {
			orderButton.setClickable(false);
			orderButton.setEnabled(false);
			orderButton.setBackgroundColor(getResources().getColor(
					R.color.gray_text));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning activity whatever the request or result code. It re-sorts the
		// beans before the adapter redraws so rows appear in the new order, then recomputes the
		// total.
		Warehouse.newInstance().sortDepotBeans();
		depotAdapter.notifyDataSetChanged();
		updateTotalMoneyAndOrderBtn();
	}
}

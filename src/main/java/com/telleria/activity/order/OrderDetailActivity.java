/*
 * Shows one order's detail page and lets the user act on it by status: pay, confirm, receive,
 * cancel, comment, track logistics or contact service. onCreate registers orderObserver for five
 * StoreOrderManager event keys and takes the order from the manager by the list position in the
 * intent. loadOrderDetail then asks the manager to fetch the detail; the reply is not returned to
 * the caller. bindOrderDetail parses the detail JSON, fills the views and price rows, and calls
 * showStatus. For an unpaid order it also starts a one-second countdown Timer. onDestroy removes
 * the same observers and cancels that Timer.
 */
package com.telleria.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.init.CYVELIXConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BasePayCheckActivity;
import com.telleria.activity.logistics.LogisticsActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.util.ImageLoader;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.OrderCallDialog;
import com.xinyi.wjy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BasePayCheckActivity implements OnClickListener {

	/**
	 * time is in seconds and is scaled to milliseconds for Date, so 60 becomes 60000 ms. A new
	 * SimpleDateFormat is built on each call, using the default locale and time zone.
	 */
	private String formatTime(long time, String format) {
		Date date = new Date(time * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	@ViewInject(R.id.tvOrderStutas)
	private TextView statusText;

	@ViewInject(R.id.tvOrderNumber)
	private TextView orderNumberText;

	@ViewInject(R.id.tvOrderPayTime)
	private TextView payTimeText;

	@ViewInject(R.id.timeLayout)
	private LinearLayout timeLayout;

	/**
	 * The order is taken from StoreOrderManager by position. When it is null, loadOrderDetail does
	 * nothing and the page stays on the failure view.
	 */
	OrderBean order;
	private int orderStatus;
	long cancelTime;
	/**
	 * These are filled from the detail JSON. postage and totalPrice keep their earlier values when
	 * the JSON string for them is empty or cannot be parsed.
	 */
	private double originalAmount, discountAmount, postage,payDiscount, totalPrice, fund;

	/**
	 * True when order_type equals 1. It changes the price rows, the status actions and the
	 * countdown wording, so it must be set before showStatus and updateCountdown read it.
	 */
	private boolean isSpecialOrderType;
	double discountCoupon;
	
	
	private String logisticsCode, logisticsNum;
	private int payWay;

	/**
	 * The list index from the intent, -1 when absent. It is also passed on to the comment page.
	 */
	private int position;
	/**
	 * This holds the last status given to showStatus. onClick reads it to pick the state name sent
	 * to the logistics page.
	 */
	private int currentStatus;

	/**
	 * bitmapUtils must exist before bindOrderDetail displays the goods image, so onCreate calls
	 * this before loadOrderDetail.
	 */
	private void initBitmap() {

		bitmapUtils = BitmapManager.getBitmapUtils(context);
		BitmapManager.setBitmapConfig(context, bitmapUtils, R.color.white, R.color.white);
	}

	/**
	 * Each status from 0 to 4 sets the status text and decides whether orderFuncBtn, logisticsBtn,
	 * timeLayout and arayacakLayout are shown. Any other value leaves the text unchanged, with the
	 * logistics button shown and the action button hidden.
	 */
	private void showStatus(int stutasNum) {
		// 判断订单的状态来显示相应的图标
		currentStatus = stutasNum;

		// onClick maps currentStatus to statusNames as showStatus does: statuses 1 and 2 share
		// one name, later statuses use the entry one lower.
		orderFuncBtn.setVisibility(View.GONE); // a reload must not keep the previous status's action
		logisticsBtn.setVisibility(View.VISIBLE);
		switch (stutasNum) {
		// 未支付
		case 0:
			// An unpaid order gets the confirm action and the countdown area. It has no logistics
			// entry yet.
			statusText.setText(statusNames[0]);
			orderFuncBtn.setOnClickListener(new OrderDetailConfirmClickListener(this));
			orderFuncBtn.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			logisticsBtn.setVisibility(View.GONE);
			if (isSpecialOrderType) {
				arayacakLayout.setVisibility(View.VISIBLE);
			}
			break;
		// 已支付
		case 1:
			statusText.setText(statusNames[1]);
			// showLogistics is never set back to false in this class, so a later reload to another
			// status keeps it true.
			showLogistics = true;
			orderFuncBtn.setOnClickListener(new OrderDetailReceiveClickListener(this));
			timeLayout.setVisibility(View.GONE);
			orderFuncBtn.setVisibility(View.VISIBLE);
			break;
		// Status 2 shows the same name as status 1 but wires the cancel action. timeLayout is left
		// as it was.
		case 2:

			statusText.setText(statusNames[1]);
			showLogistics = true;
			orderFuncBtn.setOnClickListener(new OrderDetailCancelClickListener(this));
			orderFuncBtn.setVisibility(View.VISIBLE);
			break;
		// Statuses 3 and 4 keep orderFuncBtn hidden, since the line above already hid it.
		case 3:
			statusText.setText(statusNames[2]);
			if (isSpecialOrderType) {
				logisticsBtn.setVisibility(View.GONE);
				arayacakLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			statusText.setText(statusNames[3]);
			if (isSpecialOrderType) {
				logisticsBtn.setVisibility(View.GONE);
				arayacakLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The header fields come from the cached order before parsing, so they still show if the JSON
	 * fails. A JSONException stops the price rows partway through. The button logic after the
	 * catch then runs with whatever orderStatus last held.
	 */
	void bindOrderDetail(String orderDetail) {
		// Old rows are cleared so that a reload does not stack a second set of price rows.
		priceDetailLayout.removeAllViews();
		bitmapUtils.display(goodsImg, order.getImageUrl());
		goodsName.setText(order.getGoodsName());
		labelLayout.removeAllViews();
		addSkuLabels(order.getGoodsSku(), labelLayout);
		receiverText.setText(order.getReceiver());
		orderNumberText.setText(order.getOrderNo());
		LayoutInflater inflater = LayoutInflater.from(this);
		try {

			final JSONObject jsonObj = new JSONObject(orderDetail).getJSONObject("data");
			JSONArray optArray = jsonObj.getJSONArray("opt");

			// The first element of opt is read as the creation entry. An empty array throws
			// JSONException here.
			JSONObject createdObj = optArray.getJSONObject(0);
			long createDate = createdObj.getLong("created_at");

			String createTimeStr = String.format(getString(R.string.create_order_time_lable), formatTime(createDate, "yyyy-MM-dd HH:mm"));
			createOrderTimeText.setText(createTimeStr);

			orderStatus = StoreOrderManager.convertTypeNameToInt(jsonObj.getString("order_status"));
			isSpecialOrderType = jsonObj.getInt("order_type") == 1;

			cancelTime = jsonObj.getLong("cancel_time");
			// Example: cancel_time 1000 and a server time of 400 give 600. For an unpaid,
			// non-special order, updateCountdown shows that as 10 minutes 0 seconds.
			remainingSeconds = cancelTime - User.newItence().getServerTime();

			originalAmount = jsonObj.getDouble("orinal_amount");
			discountAmount = jsonObj.getDouble("discount_amount");
			fund = jsonObj.getDouble("fund");
			discountCoupon = jsonObj.getDouble("discount_coupon");
			payDiscount = jsonObj.getDouble("pay_discount");
			logisticsNum = jsonObj.getString("logistics_num");
			payWay = jsonObj.getInt("pay_way");
			// Both orderStatus and isSpecialOrderType must be set before this call, because
			// showStatus reads isSpecialOrderType.
			showStatus(orderStatus);
			// logistics_name is used when the response has no logistics_code.
			if (jsonObj.has("logistics_code")) {
				logisticsCode = jsonObj.getString("logistics_code");
			} else {
				logisticsCode = jsonObj.getString("logistics_name");
			}
			// This replaces the receiver text set from the cached order above with the server's
			// user_name.
			receiverText.setText(jsonObj.getString("user_name"));
			receiverPhoneText.setText(jsonObj.getString("user_tel"));
			receiverAddressText.setText(jsonObj.getString("user_address"));
			JSONObject goodsObj = jsonObj.getJSONObject("goods");

			int goods_number = goodsObj.getInt("goods_number");
			String postageStr = jsonObj.getString("postage");
			order.setComment(goodsObj.getInt("is_review"));

			order.setArchived(goodsObj.getInt("is_archived"));
			if (StringUtils.isNoEmpty(postageStr)) {
				postage = Double.valueOf(postageStr);
			}

			// If total_price cannot be parsed, only the stack trace is printed and the earlier
			// totalPrice, initially 0, is shown.
			String totalPriceStr = jsonObj.getString("total_price");
			try {
				totalPrice = Double.valueOf(totalPriceStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			View views = inflater.inflate(R.layout.simple_layout, null);
			TextView tvl = (TextView) views.findViewById(R.id.item1);
			TextView tvr = (TextView) views.findViewById(R.id.item2);
			// Special orders get a delivery-method row in place of the pay-way row.
			if (isSpecialOrderType) {
				tvl.setText(getString(R.string.delivery_way_orderDetail));
				tvr.setText(getString(R.string.call_arayacak_orderDetail));
				priceDetailLayout.addView(views);
			}

			if (orderStatus != 0 && !isSpecialOrderType) {
				View view3 = inflater.inflate(R.layout.simple_layout, null);
				TextView tvl3 = (TextView) view3.findViewById(R.id.item1);
				TextView tvr3 = (TextView) view3.findViewById(R.id.item2);
				tvl3.setText(getString(R.string.pay_way_orderDetail));
				// payWay is 1-based in the payWay2 array. A value of 0 or less is clamped to 1, so
				// payWay 2 reads index 1.
				payWay = payWay <= 0 ? 1 : payWay;
				tvr3.setText(getResources().getStringArray(R.array.payWay2)[payWay - 1]);
				priceDetailLayout.addView(view3);
			}

			View view0 = inflater.inflate(R.layout.simple_layout, null);
			TextView tvl0 = (TextView) view0.findViewById(R.id.item1);
			TextView tvr0 = (TextView) view0.findViewById(R.id.item2);
			tvl0.setText(R.string.purchase_amount);
			tvr0.setText(String.format(getString(R.string.team_detail_letter), goods_number));
			priceDetailLayout.addView(view0);

			View view1 = inflater.inflate(R.layout.simple_layout, null);
			TextView tvl1 = (TextView) view1.findViewById(R.id.item1);
			TextView tvr1 = (TextView) view1.findViewById(R.id.item2);
			tvl1.setText(R.string.order_goods_total);
			tvr1.setText("¥" + String.format("%.2f", originalAmount));
			priceDetailLayout.addView(view1);

			// No postage row is added for special orders or status 2. When postage is 0 or less,
			// the address_pinkage string is shown in place of an amount.
			if (!isSpecialOrderType && orderStatus != 2) {
				View view2 = inflater.inflate(R.layout.simple_layout, null);
				TextView tvl2 = (TextView) view2.findViewById(R.id.item1);
				TextView tvr2 = (TextView) view2.findViewById(R.id.item2);
				tvl2.setText(R.string.order_expre_price);
				if (postage > 0) {
					tvr2.setText("¥" + String.format("%.2f", postage));
				} else {
					tvr2.setText(getString(R.string.address_pinkage));
				}
				priceDetailLayout.addView(view2);
			}

			// Discount, coupon and fund rows appear only when the amount is above zero, and they
			// are shown as deductions. For example, 5.5 becomes "-¥5.50".
			if (discountAmount > 0D) {
				View views5 = inflater.inflate(R.layout.simple_layout, null);
				TextView tvl5 = (TextView) views5.findViewById(R.id.item1);
				TextView tvr5 = (TextView) views5.findViewById(R.id.item2);
				tvl5.setText(R.string.store_favorable_price);
				tvr5.setText("-¥" + String.format("%.2f", discountAmount));
				priceDetailLayout.addView(views5);
			}

			if (discountCoupon > 0D) {
				View view6 = inflater.inflate(R.layout.simple_layout, null);
				TextView tvl6 = (TextView) view6.findViewById(R.id.item1);
				TextView tvr6 = (TextView) view6.findViewById(R.id.item2);
				tvl6.setText(R.string.make_coupon_orderDetail);
				tvr6.setText("-¥" + String.format("%.2f", discountCoupon));
				priceDetailLayout.addView(view6);
			}

			if (fund > 0D) {
				View views8 = inflater.inflate(R.layout.simple_layout, null);
				TextView tvl8 = (TextView) views8.findViewById(R.id.item1);
				TextView tvr8 = (TextView) views8.findViewById(R.id.item2);
				tvl8.setText(R.string.make_fund_orderDetail);
				tvr8.setText("-¥" + String.format("%.2f", fund));
				priceDetailLayout.addView(views8);
			}

			View view7 = inflater.inflate(R.layout.simple_layout, null);
			TextView tvl7 = (TextView) view7.findViewById(R.id.item1);
			TextView tvr7 = (TextView) view7.findViewById(R.id.item2);
			tvl7.setText(R.string.total_price_with_postage);
			tvr7.setText("¥" + String.format("%.2f", totalPrice));
			// getTextSize returns pixels, and unit 0 is TypedValue.COMPLEX_UNIT_PX, so the total
			// grows by 10 px on each bind.
			tvr7.setTextSize(0, tvr7.getTextSize() + 10);
			tvr7.setTextColor(getResources().getColor(R.color.text));
			priceDetailLayout.addView(view7);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// funcBtn is set up after the try block, so it runs even when parsing failed.
		if (orderStatus == 0) {
			if (remainingSeconds > 0) {

				if (countdownTimer != null) countdownTimer.cancel(); // a reload must not leave a second ticking timer
				countdownTimer = new Timer();
				// The task runs at once and then every 1000 ms on the Timer's background thread.
				// refreshOrderView exists to post view updates to the UI thread.
				countdownTimer.scheduleAtFixedRate(new OrderDetailRefreshTimerTask(this), 0, 1000);

				if (isSpecialOrderType) {
					funcBtn.setVisibility(View.GONE);
				} else {
					funcBtn.setText(R.string.pay);
					funcBtn.setOnClickListener(new OrderDetailPayClickListener(this));
				}
			} else {
				// An unpaid order whose time has run out shows a toast, refreshes the order list
				// and closes this page.
				ToastUtils.showShort(context, getString(R.string.expired));
				StoreOrderManager.newInstance().queryUpdateOrder();

				finish();
			}

		} else if (orderStatus == 1) {
			funcBtn.setVisibility(View.GONE);
		} else if (orderStatus == 2) {
			funcBtn.setVisibility(View.GONE);
		} else if (orderStatus == 3) {
			funcBtn.setVisibility(View.VISIBLE);
			funcBtn.setText(R.string.order_confirm_received);
			funcBtn.setOnClickListener(new OrderDetailFirstActionListener(this));
		} else if (orderStatus == 4) {
			// 是否评论
			boolean visible = !order.isComment() && order.isArchived();
			funcBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
			funcBtn.setText(R.string.comment);
			funcBtn.setOnClickListener(new OrderDetailSecondActionListener(this));
		}

		// Only after binding is the loading state replaced by the content.
		loadingTips.setVisibility(View.GONE);
		loadFailTips.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * One label is made per comma-separated piece. An empty string still gives one empty label,
	 * because split returns a single empty element. Backgrounds and colors cycle by index: with
	 * three backgrounds, label 3 uses background 0.
	 */
	private void addSkuLabels(String sku, LinearLayout layout) {
		String[] skus = sku.split(",");
		for (int i = 0; i < skus.length; ++i) {
			TextView label = new TextView(context);
			label.setText(skus[i]);
			label.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The right margin is 5 raw pixels, while the padding below is converted from dp.
			params.setMargins(0, 0, 5, 0);
			label.setLayoutParams(params);

			label.setBackgroundDrawable(getResources().getDrawable(StoreOrderManager.SKU_LABELS_BG[i % StoreOrderManager.SKU_LABELS_BG.length]));
			label.setTextColor(getResources().getColor(StoreOrderManager.SKU_LABELS_COLOR[i % StoreOrderManager.SKU_LABELS_COLOR.length]));
			label.setSingleLine(true);
			label.setPadding(ValueUtils.dp2px(AppConfig.appContext, 5), ValueUtils.dp2px(AppConfig.appContext, 1),
					ValueUtils.dp2px(AppConfig.appContext, 5), ValueUtils.dp2px(AppConfig.appContext, 1));
			layout.addView(label);
		}
	}

	/**
	 * This routes taps for the back, customer service, retry, logistics and arayacakLayout views
	 * registered in bindListeners.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.titlebak_btn:
			OrderDetailActivity.this.finish();
			break;
		case R.id.customer_service_btn:
			CYVELIXConfig.INSTANCE.startZaldaRixActivity(OrderDetailActivity.this);
			break;
		case R.id.loading_fail_tips:
			loadOrderDetail();
			break;
		case R.id.logistics_btn:
			Intent intent = new Intent(context, LogisticsActivity.class);
			// The order number, state and default-logistics flag are sent only once a paid status
			// has set showLogistics. order_id is always sent.
			if (showLogistics) {
				intent.putExtra("orderNo", "" + order.getOrderNo());
				intent.putExtra("state", statusNames[currentStatus < 2 ? currentStatus : currentStatus - 1]);
				intent.putExtra("isShowDefultLogistics", showLogistics);
			}
			intent.putExtra("order_id", "" + order.getId());
			startActivity(intent);
			break;
		case R.id.arayacakLayout:
			new OrderCallDialog(context).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Views are injected before bindListeners touches them, and statusNames is loaded before any
	 * showStatus call can index it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Each key added here must be removed with the identical string in onDestroy, including
		// the space in the confirm-receive key.
		StoreOrderManager.newInstance().addObserver("query_order_detail_state_changed", this, orderObserver);

		StoreOrderManager.newInstance().addObserver("cancel_order_state_changed", this, orderObserver);

		StoreOrderManager.newInstance().addObserver("confirm order_receive_state_changed", this, orderObserver);

		StoreOrderManager.newInstance().addObserver("undo_order_state_succ_changed", this, orderObserver);
		StoreOrderManager.newInstance().addObserver("comment_order_succ_update_state", this, orderObserver);

		bindListeners();

		initBitmap();
		statusNames = getResources().getStringArray(R.array.order_stutas);
		position = getIntent().getIntExtra("position", -1);
		order = StoreOrderManager.newInstance().getTypedOrder(position);

		if (order == null) {
			showLoadFailed();
		}

		loadOrderDetail();

	}

	/**
	 * Observers are removed and the Timer is cancelled so that neither keeps working on this
	 * activity after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		StoreOrderManager.newInstance().removeObserver("query_order_detail_state_changed", this, orderObserver);
		StoreOrderManager.newInstance().removeObserver("cancel_order_state_changed", this, orderObserver);
		StoreOrderManager.newInstance().removeObserver("confirm order_receive_state_changed", this, orderObserver);
		StoreOrderManager.newInstance().removeObserver("undo_order_state_succ_changed", this, orderObserver);
		StoreOrderManager.newInstance().removeObserver("comment_order_succ_update_state", this, orderObserver);
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * A successful payment reloads this order and refreshes the manager's order list. A failure
	 * only shows a toast.
	 */
	@Override
	public void onPayBack(boolean isSuccess) {
		if (isSuccess) {
			showLoadingDialog();
			loadOrderDetail();
			StoreOrderManager.newInstance().queryUpdateOrder();
			ToastUtils.showLong(context, getString(R.string.pay_ok_succ));
		} else {
			ToastUtils.showLong(context, getString(R.string.pay_ok_fial));
		}
	}
	
	
	/**
	 * Only one countdown Timer is kept. bindOrderDetail cancels the previous one before scheduling
	 * another.
	 */
	Timer countdownTimer = null;

	/**
	 * This holds the seconds left before the unpaid order is cancelled, as read by
	 * updateCountdown. It is first set when the detail is bound.
	 */
	long remainingSeconds = 0;

	@ViewInject(R.id.loading_fail_tips)
	private View loadFailTips;

	private boolean showLogistics = false;

	private ImageLoader bitmapUtils;

	/**
	 * One instance is kept so that the same reference is passed to both addObserver and
	 * removeObserver.
	 */
	private IRunnableWithParams orderObserver = new OrderDetailCallback(this);

	/**
	 * This shows the loading view and sends the fetch request through StoreOrderManager. Nothing
	 * is returned to the caller here.
	 */
	final void loadOrderDetail() {
		if (order != null) {
			loadingTips.setVisibility(View.VISIBLE);
			loadFailTips.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			StoreOrderManager.newInstance().fetchOrderDetail(order.getOrderNo());
		}
	}

	final void showConfirmReceiveDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.order_confirm_received).setMessage(R.string.order_confirm_received_warning)
				.setPositiveButton(R.string.ok_text, new OrderDetailConfirmReceiveListener(this)).setNegativeButton(R.string.cancel_text, new OrderDetailDismissDialogListener(this))
				.show();
	}

	/**
	 * The comment page gets the same list position, not the order itself.
	 */
	final void openCommentPage() {
		Intent intent = new Intent(this, OrderCommentActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/**
	 * runOnUiThread is needed because Timer tasks do not run on the UI thread.
	 */
	final void refreshOrderView() {
		runOnUiThread(new OrderDetailCountdownTask(this));
	}

	/**
	 * For special orders: 90000 s is 1 day or more, shown as 1 day. 3725 s is 1 h 2 min 5 s. 125 s
	 * is 2 min 5 s. Other orders always use minutes and seconds, so 3725 s shows as 62 min 5 s.
	 */
	final void updateCountdown() {
		long remainSec = remainingSeconds;
		if (isSpecialOrderType) {
			if (remainSec >= 24 * 3600) {
				payTimeText.setText(String.format(getString(R.string.time_arayacak_day_wait), ((int) (remainSec / (24 * 3600)))));
			} else if (remainSec >= 3600) {
				final long hour = remainSec / 3600;
				final long minutes = remainSec % 3600 / 60;
				final long seconds = remainSec % 3600 % 60;
				payTimeText.setText(String.format(getString(R.string.time_arayacak_hour_wait), hour, minutes, seconds));
			} else {
				final long minutes = remainSec / 60;
				final long seconds = remainSec % 60;
				payTimeText.setText(String.format(getString(R.string.time_arayacak_wait), ((int) minutes), ((int) seconds)));
			}
		} else {
			final long minutes = remainSec / 60;
			final long seconds = remainSec % 60;
			payTimeText.setText(String.format(getString(R.string.time_pay_wait), ((int) minutes), ((int) seconds)));
		}
	}

	final void showCancelOrderDialog() {
		// When the order count is above 1, a different warning text is shown.
		int messageId = order.getOrder_number() > 1 ? R.string.cancel_order_count_warning : R.string.cancel_order_warning;

		new AlertDialog.Builder(this).setTitle(R.string.cancel_order).setMessage(messageId).setPositiveButton(R.string.cancel_btn_ok, new OrderDetailCancelConfirmListener(this))
				.setNegativeButton(R.string.cancel_btn_no, new OrderDetailNegativeDialogListener(this)).show();
	}

	final void showUndoOrderDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.undo_order).setMessage(R.string.undo_order_warning).setPositiveButton(R.string.ok_text, new OrderDetailUndoNavigationListener(this))
				.setNegativeButton(R.string.cancel_text, new OrderDetailNeutralDialogListener(this)).show();
	}

	/**
	 * orderFuncBtn starts hidden and gets no listener here, because showStatus sets both for each
	 * status.
	 */
	private void bindListeners() {

		titleBackBtn.setOnClickListener(this);
		orderFuncBtn.setVisibility(View.GONE);
		customerServiceBtn.setOnClickListener(this);
		loadFailTips.setOnClickListener(this);
		logisticsBtn.setOnClickListener(this);
		arayacakLayout.setOnClickListener(this);
	}

	/**
	 * This is shown when no cached order exists. Tapping loadFailTips retries via onClick.
	 */
	private void showLoadFailed() {
		loadingTips.setVisibility(View.GONE);
		loadFailTips.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	
	@ViewInject(R.id.titlebak_btn)
	private ImageView titleBackBtn;

	@ViewInject(R.id.order_func_btn)
	private ImageView orderFuncBtn;
	@ViewInject(R.id.customer_service_btn)
	private ImageView customerServiceBtn;
	@ViewInject(R.id.goods_img)
	private ImageView goodsImg;
	@ViewInject(R.id.goods_name)
	private TextView goodsName;
	@ViewInject(R.id.label_layout)
	private LinearLayout labelLayout;
	
	@ViewInject(R.id.receiver)
	private TextView receiverText;
	@ViewInject(R.id.receiver_phone)
	private TextView receiverPhoneText;
	@ViewInject(R.id.receiver_address)
	private TextView receiverAddressText;
	@ViewInject(R.id.logistics_btn)
	private RelativeLayout logisticsBtn;
	@ViewInject(R.id.arayacakLayout)
	private RelativeLayout arayacakLayout;
	@ViewInject(R.id.createOrderTime)
	private TextView createOrderTimeText;
	@ViewInject(R.id.price_detail_content)
	private LinearLayout priceDetailLayout;

	@ViewInject(R.id.func_btn)
	private TextView funcBtn;
	@ViewInject(R.id.loading_tips)
	private View loadingTips;
	@ViewInject(R.id.content_layout)
	private RelativeLayout contentLayout;

	/**
	 * These are indexed by status as showStatus does: statuses 1 and 2 share entry 1, statuses 3
	 * and 4 use entries 2 and 3.
	 */
	public String[] statusNames;
}

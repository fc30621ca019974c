/*
 * Screen for applying to undo an order. initViews registers one callback for two manager events,
 * sets up the title bar with a hidden submit text, reads the OrderBean extra and asks the manager
 * for undo data for its order number. bindOrderData takes a reason string shaped like a JSON
 * object and fills the goods image, name, price and consignee. It then adds one colored label per
 * SKU part and one radio option per reason entry. showFailPage replaces the scroll content with a
 * result view holding a single button. onDestroy removes both observer registrations.
 */
package com.telleria.activity.order;

import java.math.BigDecimal;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.common.AppConfig;
import com.telleria.util.ImageLoader;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.LoadFailView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class UndoOrderConfirmActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	TitleBar titleBar;
	@ViewInject(R.id.iv_goods)
	private ImageView goodsImage;
	@ViewInject(R.id.tv_name)
	private TextView goodsNameView;
	@ViewInject(R.id.label_layout)
	private LinearLayout skuLabelLayout;
	@ViewInject(R.id.tv_total_price)
	private TextView totalPriceView;
	@ViewInject(R.id.tv_consignee)
	private TextView consigneeView;
	@ViewInject(R.id.edit_msg)
	EditText messageEdit;
	@ViewInject(R.id.tv_words_label)
	TextView wordsLabel;

	@ViewInject(R.id.radioGroup_parent)
	RadioGroup reasonGroup;

	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	@ViewInject(R.id.scrollView)
	ScrollView scrollView;

	/**
	 * Set from the intent in initViews. Both the undo request and bindOrderData read it.
	 */
	OrderBean orderBean;
	boolean isSubmitting = false;
	/**
	 * The count formatted into the words label, then searched for in that text so its digits can
	 * be colored.
	 */
	private final int warningCount = 10;
	private final int maxMessageLength = 100;

	IRunnableWithParams stateObserver = new UndoOrderConfirmCallback(this);
	/**
	 * The reason entries from the last bindOrderData call; each is expected as text with one
	 * colon.
	 */
	private String[] selectedReasons = null;

	private void initViews() {
		StoreOrderManager.newInstance().addObserver(
				"undo_order_state_changed", this,
				stateObserver);
		/** 申请退单接口 */
		StoreOrderManager.newInstance().addObserver(
				"undo_order_apply_state_changed", this,
				stateObserver);

		// The count is formatted into the message, then its first occurrence as text is located so
		// only those digits are colored. For example, with 10 found at index 5 the span covers 5
		// to 7.
		String msg = String.format(
				getString(R.string.order_cancel_msg_count), warningCount);
		int start = msg.indexOf("" + warningCount);
		wordsLabel
				.setText(StringUtils.setTextViewSpanColor(msg, getResources()
						.getColor(R.color.price_color), start, start
						+ ("" + warningCount).length()));

		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleTextColor(getResources().getColor(
				R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new UndoOrderConfirmCloseListener(this));
		titleBar.setTitleText(getString(R.string.undo_order));
		titleBar.setRightTextColor(getResources()
				.getColor(R.color.price_color));
		titleBar.setRightText(getString(R.string.order_cancel_comit_text));
		// The submit text is set but made INVISIBLE, which keeps its space in the bar.
		titleBar.setRightBtnVisibility(View.INVISIBLE);
		titleBar.setRightOnClickListener(new UndoOrderSubmitListener(this));

		messageEdit.addTextChangedListener(new UndoOrderReasonTextWatcher(this));
		// The undo request below uses this extra's order number, so the activity needs an
		// OrderBean under the key OrderBean.
		orderBean = (OrderBean) getIntent()
				.getSerializableExtra("OrderBean");
		StoreOrderManager.newInstance().undoOrder(orderBean.getOrderNo());
	}

	/**
	 * Strips one pair of outer braces, then every double quote. For example, {"a":"0.5","b":"1"}
	 * becomes a:0.5,b:1, which the comma split turns into two entries.
	 */
	final void bindOrderData(String reasons) {
		if (reasons.startsWith("{") && reasons.endsWith("}")) {
			reasons = reasons.substring(1, reasons.length() - 1);
		}
		reasons = reasons.replace("\"", "");

		ImageLoader utils = com.telleria.util.BitmapManager
				.getBitmapUtils(context);
		utils.display(goodsImage, orderBean.getImageUrl());
		goodsNameView.setText(orderBean.getGoodsName() + "");
		totalPriceView.setText(String.format(getString(R.string.money_text),
				(orderBean.getTotalMoney())));
		consigneeView.setText(orderBean.getReceiver() + "");

		String goodsSku = orderBean.getGoodsSku();
		selectedReasons = reasons.split(",");
		addSkuLabels(goodsSku, skuLabelLayout);
		if (selectedReasons != null) {
			// Entries are added from last to first, so the radio options appear in reverse of the
			// string's order.
			for (int i = selectedReasons.length - 1; i >= 0; i--) {
				addReasonOption(selectedReasons[i]);
			}
		}
	}

	/**
	 * Splits the SKU on commas and adds one wrap-content label per part with a 5 px right margin
	 * and 5 dp by 1 dp padding. Background and text color cycle through the manager's arrays by
	 * index modulo their length; with three colors, the fourth label reuses the first.
	 */
	private void addSkuLabels(String goodsSku, LinearLayout skuLabelLayout) {
		String skuArry[] = goodsSku.split(",");
		for (int i = 0; i < skuArry.length; i++) {
			TextView skuLabelView = new TextView(context);
			skuLabelView.setText(skuArry[i]);

			skuLabelView.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 5, 0);
			skuLabelView.setLayoutParams(params);
			skuLabelView.setBackgroundDrawable(getResources().getDrawable(
					(StoreOrderManager.SKU_LABELS_BG[i
							% StoreOrderManager.SKU_LABELS_BG.length])));
			skuLabelView.setTextColor(getResources().getColor(
					(StoreOrderManager.SKU_LABELS_COLOR[i
							% StoreOrderManager.SKU_LABELS_COLOR.length])));
			skuLabelView.setSingleLine(true);
			skuLabelView.setPadding(
					ValueUtils.dp2px(AppConfig.appContext, 5),
					ValueUtils.dp2px(AppConfig.appContext, 1),
					ValueUtils.dp2px(AppConfig.appContext, 5),
					ValueUtils.dp2px(AppConfig.appContext, 1));
			skuLabelLayout.addView(skuLabelView);
		}
	}

	/**
	 * Only a reason that splits on colons into exactly two parts gets a tag and text; any other
	 * reason becomes an unlabeled 42 dp radio button. The part after the colon is a fraction shown
	 * as a whole percent: 0.355 moves two places to 35.5, intValue truncates it to 35, and % is
	 * appended. A non-numeric rate makes Double.valueOf throw NumberFormatException.
	 */
	private void addReasonOption(String reason) {
		String rate = "";
		RadioButton radioButton = new RadioButton(context);
		if (StringUtils.isNoEmpty(reason)) {
			String strs[] = reason.split(":");
			if (strs != null && strs.length == 2) {
				rate = strs[1];
				radioButton.setTag(reason);
			}
		}
		radioButton.setButtonDrawable(R.drawable.shape_payment_radio_bg);
		RadioGroup.LayoutParams radioparParams = new RadioGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, ValueUtils.dp2px(context, 42));
		radioButton.setLayoutParams(radioparParams);
		if (StringUtils.isNoEmpty(rate)) {
			double rateValue = Double.valueOf(rate);
			radioButton.setText(String.format(
					getString(R.string.order_scale_money_format),
					BigDecimal.valueOf(rateValue).movePointRight(2).intValue())
					+ "%");
		}
		radioButton.setPadding(50, 0, 0, 0);
		reasonGroup.addView(radioButton);
	}

	/**
	 * 展示失败页面
	 */
	protected void showFailPage(ViewGroup layout, int failTipsResId,
			int failImageResId) {
		// A new fail view is added to the given layout on each call. Both title bar buttons are
		// hidden, the title becomes the undo-success text, and the scroll content is hidden so
		// only this view shows. A zero image id hides the image instead of setting one.
		LoadFailView mLoadFailView = new LoadFailView(context);
		layout.addView(mLoadFailView.getFailView());
		mLoadFailView.setVisibility(View.VISIBLE);

		titleBar.setLeftBtnVisibility(View.INVISIBLE);
		titleBar.setRightBtnVisibility(View.INVISIBLE);
		titleBar.setTitleText(getString(R.string.order_cancel_succeed_title));
		layout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		mLoadFailView.setFailText(getResources().getString(failTipsResId));
		if (failImageResId != 0) {
			mLoadFailView.setFailImageResource(failImageResId);
		} else {
			mLoadFailView.setImageVisibility(View.GONE);
		}
		mLoadFailView.getResetBtn().setBackgroundResource(
				R.drawable.shape_order_revoke_succ_btn_bg);
		mLoadFailView.setResetBtnVisibility(View.VISIBLE);
		mLoadFailView.getResetBtn().setTextColor(
				getResources().getColor(R.color.white));
		mLoadFailView.getResetBtn().setText(getString(R.string.dialog_submit));
		mLoadFailView.getResetBtn().setOnClickListener(new UndoOrderResultClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set explicitly before injection because this class has no ContentView
		// annotation, and initViews needs the injected views.
		setContentView(R.layout.activity_order_cancel_layout);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Removes the two registrations from initViews, with the same keys and callback, before
		// the base class teardown.
		StoreOrderManager.newInstance().removeObserver(
				"undo_order_state_changed", this,
				stateObserver);
		StoreOrderManager.newInstance().removeObserver(
				"undo_order_apply_state_changed", this,
				stateObserver);

		super.onDestroy();
	}

}

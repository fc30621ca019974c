/*
 * Runs the order-settlement screen. It works out the goods amount and postage, sorts the user's
 * coupons into usable and unusable lists, and picks a default coupon. It then shows what is left
 * to pay after the coupon and an optional wallet deduction. onCreate calls clearCaches, which
 * registers a wallet observer and reads totals from Warehouse or CSSOrEasyPayManager, depending on
 * the intent's "type". clearCaches then builds three views (summary, coupon lists, price detail)
 * that take turns filling the one contentView container. loadCoupons must run before
 * refreshPriceInfo, which writes to couponAdapter whenever a coupon is selected, and onDestroy
 * removes the observer again.
 */
package com.telleria.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.activity.store.BaseCreateOrderActivity;
import com.telleria.adapter.CouponAdapter;
import com.telleria.animation.SlideAnimation;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Warehouse;
import com.telleria.bean.store.CouponBean;
import com.telleria.bean.wallet.WalletHome;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopuOrderClearing extends BaseCreateOrderActivity {
	Context context = this;

	View mainView;
	View priceDetailView;
	private TextView notUsableTitle;
	CheckBox funcCheckBox;
	View favorableView;
	private MaxHeightView contentView;
	private Button commitButton;
	private TextView priceTotal;
	private TextView favorableText;
	private TextView funcText;
	private TextView freightText;
	private double totalPostage;
	/**
	 * Two separate animation objects let the container swap in showView and the view swap in
	 * showPriceDetail be set up independently; each is reconfigured on every call.
	 */
	private SlideAnimation slideInAnimation = new SlideAnimation();
	private SlideAnimation slideOutAnimation = new SlideAnimation();
	CouponAdapter couponAdapter;
	View favorableDetailView;
	private ScrollViewNoListView usableListView;
	private ScrollViewNoListView notUsableListView;
	private TextView detailTotal;
	private TextView detailFavorable;
	private TextView detailFunc;
	private TextView detailPriceTotal;
	private TextView detailFreight;
	/**
	 * Wallet balance that may be deducted; refreshPriceInfo treats 0 or less as no wallet
	 * deduction, while isPayable always subtracts it in full.
	 */
	double walletDeduction;
	private RelativeLayout favorableLayoutParent;
	private RelativeLayout funcLayout;
	private RelativeLayout favorableLayout;
	private RelativeLayout funcDetailLayout;
	/**
	 * Order total including postage; totalMoney - totalPostage is the goods amount that coupon
	 * values and thresholds are compared against.
	 */
	private double totalMoney;
	/**
	 * Amount still to pay, rebuilt from totalMoney on every refreshPriceInfo call.
	 */
	private double payableAmount;
	ArrayList<CouponBean> usableCoupons;
	/**
	 * Coupon currently applied; null means none, and refreshPriceInfo then shows no coupon
	 * discount.
	 */
	CouponBean selectedCoupon;
	/**
	 * Coupons to classify; loadCoupons reads this list but does not fill it.
	 */
	List<CouponBean> coupons = new ArrayList<CouponBean>();
	/**
	 * Kept in a field so that clearCaches and onDestroy pass the same callback instance when
	 * adding and removing the "pay_deduction_envent" observer.
	 */
	IRunnableWithParams payDeductionCallback = new PayDeductionListener(this);

	private void clearCaches() {
		// The observer is registered before payDeduction is called, so any notification raised by
		// that call already has a listener.
		WalletHome.newInstance().addObserver("pay_deduction_envent", this,
				payDeductionCallback);
		WalletHome.newInstance().payDeduction();
		mainView = LayoutInflater.from(this).inflate(
				R.layout.pop_order_clearing_layout, null);
		setContentView(mainView);
		mainView.setVisibility(View.GONE);
		contentView = (MaxHeightView) mainView.findViewById(R.id.contentView);
		FrameLayout closeLayout = (FrameLayout) mainView
				.findViewById(R.id.closeLayout);
		// payType is set here, before the init calls, because initFavorableView reads it to choose
		// where the depot and SKU counts come from; a missing extra gives 1.
		payType = getIntent().getIntExtra("type", 1);
		commitButton = (Button) mainView.findViewById(R.id.btnComit);

		// Type 1 takes postage and total from Warehouse; any other value takes them from
		// CSSOrEasyPayManager.
		if (payType == 1) {
			totalPostage = Warehouse.newInstance().getTotalPostage();
			totalMoney = Warehouse.newInstance().calcTotalMoney();
		} else {
			totalPostage = CSSOrEasyPayManager.getInstance().getTotalPostage();
			totalMoney = CSSOrEasyPayManager.getInstance().calcTotalMoney();
		}
		// The three init calls must come before showView, loadCoupons or refreshPriceInfo, since
		// those use the views these calls look up.
		initFavorableView();
		initFavorableDetailView();
		initPriceDetailView();
		showView(favorableView);
		commitButton.setOnClickListener(new ConfirmClearingClickListener(this));
		closeLayout.setOnClickListener(new CloseEasyPopListener(this));
	}

	void showView(View view) {
		slideInAnimation.setBackMaxOffset(10);
		// The slide distance is the container's measured height plus 10; during onCreate no layout
		// pass has run yet, so that height may still be 0.
		slideInAnimation.setSlideInMaxOffset(contentView.getMeasuredHeight()
				+ 10);
		slideInAnimation.setDirection(3);
		slideInAnimation.setDuration(1000);

		// The animation runs on the container itself and starts before the child is swapped, so
		// the new view appears inside the moving container.
		contentView.startAnimation(slideInAnimation);
		contentView.removeAllViews();
		contentView.addView(view);
	}

	// 选出面值最大且不超过商品金额的优惠券
	private void selectBestCoupon(List<CouponBean> usableCoupons) {
		// Sorts the caller's list in place, so the adapter built afterwards in loadCoupons shows
		// coupons in the comparator's order. Example: totalMoney 105 and postage 5 give a goods
		// amount of 100; if the order is 120, 50, 20, then 120 is skipped and 50 is selected.
		Collections.sort(usableCoupons, new CouponValueComparator(this));
		// If no coupon fits, the loop ends without assigning, and selectedCoupon keeps whatever it
		// held before.
		for (CouponBean couponBean : usableCoupons) {
			if (couponBean.coupon_value <= totalMoney - totalPostage) {
				selectedCoupon = couponBean;
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All screen setup happens in clearCaches, right after the base activity is created.
		clearCaches();
	}

	final void showPriceDetail(View view) {
		slideOutAnimation.setBackMaxOffset(10);
		// Unlike showView, this animates the incoming view rather than the container, using that
		// view's measured height plus 10.
		slideOutAnimation.setSlideInMaxOffset(view.getMeasuredHeight() + 10);
		slideOutAnimation.setDirection(2);
		slideOutAnimation.setDuration(1000);
		view.startAnimation(slideOutAnimation);
		contentView.removeAllViews();
		contentView.addView(view);
	}

	private boolean isPayable() {
		if (this.selectedCoupon != null) {
			// True when what remains after the coupon and the full wallet balance still covers
			// postage; it ignores the checkbox and the capped deductionAmount. Example: total 30,
			// postage 10, coupon 15 and wallet 10 leave 5, which is below 10, so the result is
			// false.
			return !(totalMoney - selectedCoupon.coupon_value - walletDeduction < totalPostage);
		} else {
			return !(totalMoney - walletDeduction < totalPostage);
		}
	}

	/**
	 * Wallet amount applied by the last refreshPriceInfo call; it is 0 when the checkbox is
	 * unchecked or nothing was left to pay.
	 */
	double deductionAmount;

	final void loadCoupons() {
		usableCoupons = new ArrayList<CouponBean>();
		List<CouponBean> notsubscripted = new ArrayList<CouponBean>();
		// Seconds since the epoch, so coupon start and end dates are compared in seconds.
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		for (CouponBean couponBean : coupons) {
			// Coupons that have not started yet and coupons that have expired both go to the
			// unusable list without an info text.
			if (couponBean.coupon_valid_start_date > currentTimeMillis) {
				notsubscripted.add(couponBean);
			} else if (couponBean.coupon_valid_end_date < currentTimeMillis) {
				notsubscripted.add(couponBean);
			} else if (couponBean.getCoupon_condition() == -1) {
				if (couponBean.coupon_value <= totalMoney - totalPostage) {
					usableCoupons.add(couponBean);
				} else {
					double couponDifference = couponBean.coupon_value
							- (totalMoney - totalPostage);
					couponBean.info = String.format(
							getString(R.string.coupon_difference_orderDetail),
							couponDifference);
					notsubscripted.add(couponBean);
				}
			} else if (couponBean.getCoupon_condition() <= (totalMoney - totalPostage)
					&& couponBean.coupon_value <= totalMoney
							- totalPostage) {
				// Here both the threshold and the value fit within the goods amount; the info text
				// shows the threshold.
				couponBean.info = String.format(
						getString(R.string.coupon_max_orderDetail),
						couponBean.getCoupon_condition());
				usableCoupons.add(couponBean);
			} else {
				// Every remaining coupon is unusable, and its info shows the threshold minus the
				// goods amount. Example: threshold 100 and goods 80 give 20.
				double couponDifference = couponBean.getCoupon_condition()
						- (totalMoney - totalPostage);
				couponBean.info = String.format(
						getString(R.string.coupon_difference_orderDetail),
						couponDifference);
				notsubscripted.add(couponBean);
			}
		}
		// The default coupon is picked before the adapter is built, so its id can be marked as
		// selected straight away.
		selectBestCoupon(usableCoupons);
		// The last argument is 0 for the usable list and 1 for the unusable list.
		couponAdapter = new CouponAdapter(context, usableCoupons, 0);
		if (selectedCoupon != null) {
			couponAdapter.setSelectId(selectedCoupon.user_coupon_id);
		}
		usableListView.setAdapter(couponAdapter);
		// When there are no unusable coupons, both the title and the list are hidden.
		if (notsubscripted.size() > 0) {
			CouponAdapter couponAdapterNotusable = new CouponAdapter(context,
					notsubscripted, 1);
			notUsableListView.setAdapter(couponAdapterNotusable);
		} else {
			notUsableTitle.setVisibility(View.GONE);
			notUsableListView.setVisibility(View.GONE);
		}
		// Calling this again builds new adapters and sets a new click listener in place of the old
		// ones.
		usableListView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	/**
	 * Works in a fixed order: coupon, then wallet deduction capped at what remains, then the
	 * checkbox. Example: total 100, coupon 20, wallet 30, box checked gives 80, deduction 30,
	 * result 50. With wallet 100 the deduction is capped at 80 and the result is 0; unchecked, the
	 * result stays 80.
	 */
	final void refreshPriceInfo() {
		payableAmount = totalMoney;
		if (selectedCoupon != null) {
			detailFavorable.setText(String.format("-￥%.2f",
					selectedCoupon.coupon_value));
			favorableText.setText(String.format("-￥%.2f",
					selectedCoupon.coupon_value));
			favorableLayout.setVisibility(View.VISIBLE);
			couponAdapter.setSelectId(selectedCoupon.user_coupon_id);
			favorableText.setTextColor(0xff222222);
			payableAmount = payableAmount - selectedCoupon.coupon_value;
		} else {
			// No coupon is selected: if usable coupons exist, the summary shows the not-used text;
			// otherwise the whole coupon row is hidden.
			if (usableCoupons != null && usableCoupons.size() > 0) {
				favorableText.setText(getString(R.string.coupon_nonuse));
				favorableText.setTextColor(0xff999999);
				favorableLayout.setVisibility(View.GONE);

			} else {
				favorableLayout.setVisibility(View.GONE);
				favorableLayoutParent.setVisibility(View.GONE);
			}
		}
		// There is no wallet balance, or the coupon already covers the total; in either case the
		// checkbox is hidden.
		if (walletDeduction <= 0) {
			funcText.setText(getString(R.string.comit_order_no_func));
			funcText.setTextColor(0xff999999);
			funcCheckBox.setVisibility(View.INVISIBLE);
		} else if (payableAmount <= 0) {
			deductionAmount = 0;
			funcText.setText(getString(R.string.comit_order_not_func));
			funcText.setTextColor(0xff999999);
			funcCheckBox.setVisibility(View.INVISIBLE);
		} else {
			funcCheckBox.setVisibility(View.VISIBLE);
			// The deduction is the smaller of the wallet balance and what remains to pay.
			if (walletDeduction >= payableAmount) {
				deductionAmount = payableAmount;
			} else {
				deductionAmount = walletDeduction;
			}
			funcText.setText(String.format("-￥%.2f", deductionAmount));
		}
		// An unchecked box drops the deduction to 0, although the row above still shows the amount
		// that could be deducted.
		if (!funcCheckBox.isChecked()) {
			deductionAmount = 0;
			funcText.setTextColor(0xff999999);
		} else {
			payableAmount = payableAmount - deductionAmount;
			funcText.setTextColor(0xff222222);
		}
		// The postage note appears only when there is postage and, as isPayable computes it, the
		// remainder after coupon and wallet still covers it.
		if (totalPostage > 0 && isPayable()) {
			freightText.setVisibility(View.VISIBLE);
			freightText.setText(String.format(
					getString(R.string.comit_order_postage), totalPostage));
		} else {
			freightText.setVisibility(View.INVISIBLE);
		}
		// Summary and detail show the same payable amount, while the detail total shows totalMoney
		// before any deduction.
		priceTotal.setText(String.format("￥%.2f", payableAmount));
		detailPriceTotal.setText(String.format("￥%.2f", payableAmount));
		detailFreight.setText(String.format("￥%.2f", totalPostage));

		detailTotal.setText(String.format("￥%.2f", totalMoney));
		if (funcCheckBox.isChecked()) {
			detailFunc.setText(String.format("-￥%.2f", deductionAmount));
			funcDetailLayout.setVisibility(View.VISIBLE);
		} else {
			funcDetailLayout.setVisibility(View.GONE);
		}
	}

	private void initFavorableView() {
		// The null guard inflates the view only once; later calls keep the existing view
		// references.
		if (favorableView == null) {
			favorableView = LayoutInflater.from(this).inflate(
					R.layout.popu_clearing_min_layout, null);
			TextView numInfo = (TextView) favorableView.findViewById(R.id.tvNumInfo);
			LinearLayout detail = (LinearLayout) favorableView
					.findViewById(R.id.favorableLayout);
			favorableLayoutParent = (RelativeLayout) favorableView
					.findViewById(R.id.favorableLayoutParent);
			funcLayout = (RelativeLayout) favorableView
					.findViewById(R.id.funcLayoutParent);

			favorableText = (TextView) favorableView
					.findViewById(R.id.tvFavorable);
			LinearLayout due = (LinearLayout) favorableView
					.findViewById(R.id.funcLayout);
			funcText = (TextView) favorableView.findViewById(R.id.tvFunc);
			funcCheckBox = (CheckBox) favorableView
					.findViewById(R.id.checkSelectFun);

			priceTotal = (TextView) favorableView
					.findViewById(R.id.tvPriceTotal);
			LinearLayout toPriceDetail = (LinearLayout) favorableView
					.findViewById(R.id.detailLayout);
			freightText = (TextView) favorableView.findViewById(R.id.tvFreight);
			toPriceDetail.setOnClickListener(new OpenPriceTipListener(this));
			detail.setOnClickListener(new OpenFavorableTipListener(this));
			due.setOnClickListener(new ToggleCheckBoxClickListener(this));
			funcCheckBox
					.setOnCheckedChangeListener(new RecalculateOnCheckListener(
							this));
			// The counts come from the same source as the totals, chosen by payType, so payType
			// must be set before this method runs.
			if (payType == 1) {
				numInfo.setText(String
						.format(getString(R.string.comit_order_number_lable),
								Warehouse.newInstance().getCountDepotBean(),
								Warehouse.newInstance().getCountSkus()));
			} else {
				numInfo.setText(String
						.format(getString(R.string.comit_order_number_lable),
								CSSOrEasyPayManager.getInstance()
										.getCountDepotBean(),
								CSSOrEasyPayManager.getInstance()
										.getCountSkus()));
			}
		}
	}

	private void initPriceDetailView() {
		// The null guard inflates the view only once; favorableLayout and funcDetailLayout are the
		// detail rows that refreshPriceInfo shows or hides.
		if (priceDetailView == null) {
			priceDetailView = LayoutInflater.from(this).inflate(
					R.layout.pop_order_clearing_price_detail_layout, null);
			RelativeLayout detailTitle = (RelativeLayout) priceDetailView
					.findViewById(R.id.detailTitle);
			detailTotal = (TextView) priceDetailView
					.findViewById(R.id.tvDetailTotal);
			detailFavorable = (TextView) priceDetailView
					.findViewById(R.id.tvFavorable);
			detailFreight = (TextView) priceDetailView
					.findViewById(R.id.tvFreight);

			detailFunc = (TextView) priceDetailView.findViewById(R.id.tvFunc);
			favorableLayout = (RelativeLayout) priceDetailView
					.findViewById(R.id.tvFavorableLayout);
			funcDetailLayout = (RelativeLayout) priceDetailView
					.findViewById(R.id.tvFuncLayout);
			detailPriceTotal = (TextView) priceDetailView
					.findViewById(R.id.tvDetailPriceTotal);
			detailTitle.setOnClickListener(new ShowCouponClickListener(this));
		}
	}

	private void initFavorableDetailView() {
		if (favorableDetailView == null) {
			favorableDetailView = LayoutInflater
					.from(this)
					.inflate(
							R.layout.pop_order_clearing_favorable_detail_layout,
							null);
			RelativeLayout detailTitle = (RelativeLayout) favorableDetailView
					.findViewById(R.id.detailTitle);

			// Both coupon lists are ScrollViewNoListView, which measures to its full content
			// height inside its scrolling parent.
			usableListView = (ScrollViewNoListView) favorableDetailView
					.findViewById(R.id.usableFavorableListView);
			TextView notUsableLayout = (TextView) favorableDetailView
					.findViewById(R.id.tvNotUserFavorable);

			notUsableTitle = (TextView) favorableDetailView
					.findViewById(R.id.tvNotusableTitle);
			notUsableListView = (ScrollViewNoListView) favorableDetailView
					.findViewById(R.id.notUsableFavorableListView);
			detailTitle
					.setOnClickListener(new ShowCouponSecondClickListener(this));
			notUsableLayout.setOnClickListener(new ClearCouponClickListener(
					this));
		}
	}

	/**
	 * Removes the observer with the same key, activity and callback that clearCaches registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		WalletHome.newInstance().removeObserver("pay_deduction_envent", this,
				payDeductionCallback);
	}
}

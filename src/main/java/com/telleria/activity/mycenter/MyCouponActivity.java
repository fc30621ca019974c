/*
 * Lists the user's coupons that are still valid. onCreate registers couponObserver on WalletHome
 * for "pay_deduction_envent", shows a loading dialog and calls payDeduction; onDestroy removes the
 * observer. showCoupons keeps only unexpired coupons and either gives them to a new CouponAdapter
 * or hides the list and shows an empty layout.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.store.CouponBean;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_my_coupon_layout)
public class MyCouponActivity extends BaseActivity {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.pull_lv)
	PullToRefreshListView couponList;

	@ViewInject(R.id.contentView)
	FrameLayout contentView;

	private CouponAdapter couponAdapter;
	List<CouponBean> coupons;

	IRunnableWithParams couponObserver = new CouponCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The observer is registered before payDeduction is called so that the reply finds a
		// listener.
		WalletHome.newInstance().addObserver("pay_deduction_envent", this,
				couponObserver);
		showLoadingDialog();
		WalletHome.newInstance().payDeduction();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WalletHome.newInstance().removeObserver("pay_deduction_envent", this,couponObserver);
	}

	private void initView() {
		titleBar.setTitleText(getString(R.string.my_coupon_title));
		titleBar.setTitleTextColor(getResources().getColor(
				R.color.regis_account_exist));
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new MyCouponBackClickListener(this));
		couponList.setMode(Mode.BOTH);
	}

	final void showCoupons(List<CouponBean> coupons) {
		List<CouponBean> l = new ArrayList<CouponBean>();
		// Current time in seconds, compared directly with coupon_valid_end_date. A coupon ending
		// exactly now is kept: with an end of 1000, a time of 1000 keeps it and 1001 drops it.
		long c = System.currentTimeMillis() / 1000;
		for (CouponBean b : coupons) {
			if (c <= b.coupon_valid_end_date) {
				l.add(b);
			}
		}
		// When no coupon is left after filtering, the list is hidden and the empty layout takes
		// its place.
		if (l.size() == 0) {
			couponList.setVisibility(View.GONE);
			showLoadingFailLayout(contentView, false, R.string.loading_no_coupon_text,
					R.drawable.icon_no_coupon, null);
		} else {
			// Each call builds a new adapter over the filtered copy, not the list passed in.
			couponAdapter = new CouponAdapter(this, context, l);
			couponList.setAdapter(couponAdapter);
		}
	}

}

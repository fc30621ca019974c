/*
 * Lists the wallet history for one of three kinds, chosen by the "type" intent extra: 0 is
 * balance, 1 is weiyuan and 2 is jiezi. On start it observes three WalletDetail events through
 * BalanceDetailResultCallback, shows a loading dialog and requests walletBalanceDetail(type).
 * showBalanceList and showWeiYuanList turn the records into row maps for BalanceDetailAdapter.
 * Tapping a row looks up the record at that position in balanceDetails or weiYOrJieZiDetails and
 * shows it in a full-screen popup.
 */
package com.telleria.activity.mycenter.mywallet;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.wallet.BalanceDetailBean;
import com.telleria.bean.wallet.WalletDetail;
import com.telleria.bean.wallet.WeiYOrJieZiDetailBean;
import com.telleria.util.DateUtils;
import com.telleria.util.StringUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.listView_detail)
	private ScrollViewListView deailListView;

	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	@ViewInject(R.id.tv_lable)
	private TextView labelText;

	@ViewInject(R.id.content_layout)
	FrameLayout contentLayout;

	/** 0 余额 1 位元 2 结子 */
	int type;

	List<BalanceDetailBean> balanceDetails;

	List<WeiYOrJieZiDetailBean> weiYOrJieZiDetails;

	/**
	 * One callback object serves all three events; the same instance has to be passed to
	 * removeObserver in onDestroy.
	 */
	private IRunnableWithParams observer = new BalanceDetailResultCallback(this);

	/** 页面的根布局 */
	private View rootView;

	private void loadBankResources() {
		WalletDetail.newInstance().addObserver("wallet_balance_event", this, observer);
		WalletDetail.newInstance().addObserver("wallet_weiyuan_event", this, observer);
		WalletDetail.newInstance().addObserver("wallet_jiezi_event", this, observer);

		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		// A missing extra defaults to 0, the balance view. A value outside 0 to 2 sets no title or
		// footer text and matches no case in onItemClick.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 0:
			titleBar.setTitleText(getResources().getString(R.string.balance_detail));
			labelText.setText(getResources().getString(R.string.wallet_detail_balance_foottext));
			break;
		case 1:
			titleBar.setTitleText(getResources().getString(R.string.weiyuan_detail));
			labelText.setText(getResources().getString(R.string.wallet_detail_weiyuan_foottext));
			break;
		case 2:
			titleBar.setTitleText(getResources().getString(R.string.jiezi_detail));
			labelText.setText(getResources().getString(R.string.wallet_detail_jiezi_foottext));
			break;
		}
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new BalanceDetailCloseListener(this));

		/** 设置详情的监听器 */
		deailListView.setOnItemClickListener(this);

		// The dialog is created and shown here without keeping a reference in this class.
		DialogUtils.createLoadingDialog(currentActivity).show();
		WalletDetail.newInstance().walletBalanceDetail(type);// 检索
	}

	/**
	 * 显示 详情
	 */
	private void showDetailPopup(int detailType, int moneyType, long time, int id, double money, String msg, String title) {

		// A new popup is built on every tap; it fills the screen and is closed by the back icon's
		// listener.
		PopupWindow detailTooltip = new PopupWindow(currentActivity);

		View detailLayout = LayoutInflater.from(currentActivity).inflate(R.layout.pop_mywallet_detail, null);

		ImageView closeImage = (ImageView) detailLayout.findViewById(R.id.iv_back);
		TextView tvType = (TextView) detailLayout.findViewById(R.id.tv_type);
		TextView tvTime = (TextView) detailLayout.findViewById(R.id.tv_time);
		TextView orderNo = (TextView) detailLayout.findViewById(R.id.tv_orderno);

		/*** 计算的钱 */
		TextView tvMoney = (TextView) detailLayout.findViewById(R.id.tv_money);
		TextView lableMoney = (TextView) detailLayout.findViewById(R.id.tv_money_lable);
		TextView tvDesc = (TextView) detailLayout.findViewById(R.id.tv_msg);
		TextView tvTitle = (TextView) detailLayout.findViewById(R.id.tv_title);

		/*** 分割线 */
		View viewLine = detailLayout.findViewById(R.id.view_line);

		tvTitle.setText(title);

		// A message that StringUtils.isNoEmpty rejects hides both the message text and its
		// divider, so no empty row is left.
		if (! StringUtils.isNoEmpty(msg)) {// 如果备注是空的，那么要隐藏msg的text和分割线
			tvDesc.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
		} else {
			tvDesc.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
			tvDesc.setText(msg);
		}

		/** 设置收入或者支出 */
		if (moneyType == 1) {
			tvType.setText(getResources().getString(R.string.wallte_pop_income));
			tvMoney.setTextColor(currentActivity.getResources().getColor(R.color.detail_money));
		} else {
			tvMoney.setTextColor(currentActivity.getResources().getColor(R.color.regis_account_exist));
			tvType.setText(getResources().getString(R.string.wallte_pop_expend));
		}

		// detailType is the activity's type. Balance amounts show two decimals, for example 3.5
		// becomes "3.50", while weiyuan and jiezi are cut to whole numbers, for example 12.9
		// becomes "12".
		switch (detailType) {
		case 0: // 余额明细
			tvMoney.setText(String.format("%.2f", money));
			if (moneyType == 1) {// 收入
				lableMoney.setText(getResources().getString(R.string.wallte_pop_money_in));
			} else {
				lableMoney.setText(getResources().getString(R.string.wallte_pop_money_out));
			}
			break;
		case 1:// 位员
			tvMoney.setText(String.valueOf((long) money));
			if (moneyType == 1) {// 收入
				lableMoney.setText(getResources().getString(R.string.wallte_pop_weiyuan_in));
			} else {
				lableMoney.setText(getResources().getString(R.string.wallte_pop_weiyuan_out));
			}
			break;
		case 2: // 结子
			tvMoney.setText(String.valueOf((long) money));
			if (moneyType == 1) {// 收入
				lableMoney.setText(getResources().getString(R.string.wallte_pop_jiezi_in));
			} else {
				lableMoney.setText(getResources().getString(R.string.wallte_pop_jiezi_out));
			}
			break;
		}

		// time is in seconds and is multiplied by 1000 for the millisecond formatter; for example
		// 1,000,000 becomes 1,000,000,000 ms.
		tvTime.setText(DateUtils.formatLongToDataString((long) (1000L * time), "yyyy-MM-dd  HH:mm"));

		orderNo.setText("" + id);

		closeImage.setOnClickListener(new BalancePopupDismissListener(this, detailTooltip));

		detailTooltip.setWidth(LayoutParams.MATCH_PARENT);
		detailTooltip.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable lets the popup take key and touch input, and outside touches are not allowed
		// to dismiss it.
		detailTooltip.setFocusable(true);
		detailTooltip.setOutsideTouchable(false);

		// The popup's background is semi-transparent black.
		detailTooltip.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		detailTooltip.setContentView(detailLayout);
		// showAtLocation needs a view from the window; rootView is kept from onCreate for this.
		detailTooltip.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 显示 结算明细的list集合
	 * 
	 * @param details
	 */
	final void showBalanceList(List<BalanceDetailBean> details) {
		/** 构造钱包详情的适配器 */
		List<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < details.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();

			item.put("title", details.get(i).getTitle());

			// created_at is in seconds and is scaled to milliseconds the same way as in the popup.
			item.put("time", DateUtils.formatLongToDataString((long) (1000L * (details.get(i).getCreated_at())), "yyyy-MM-dd  HH:mm"));
			item.put("type", details.get(i).getType());
			item.put("money", details.get(i).getMoney());
			// Only cash withdrawals get a "status" key; the other rows have none.
			if (details.get(i).getIs_cash()) {
				item.put("status", details.get(i).getStatus());// 传递提现的状态
			}
			contents.add(item);
		}
		// onItemClick reads balanceDetails by row position, so the list passed here must be that
		// same list in the same order.
		BalanceDetailAdapter adapter = new BalanceDetailAdapter(this, contents);
		deailListView.setAdapter(adapter);
	}

	/**
	 * 显示 位员 或者 结子
	 * 
	 * @param contents
	 */
	final void showWeiYuanList(List<WeiYOrJieZiDetailBean> contents) {

		/** 构造钱包详情的适配器 */
		List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < contents.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();

			item.put("title", contents.get(i).getTitle());

			item.put("time", DateUtils.formatLongToDataString((long) (1000L * (contents.get(i).getUpdated_at())), "yyyy-MM-dd  HH:mm"));

			// The sign of the point value gives the row's direction: above 0 is type 1 and 0 or
			// below is type 0. The magnitude is stored, so a point value of -30 becomes type 0
			// with money 30.
			if (contents.get(i).getPoint() > 0) {
				item.put("type", 1);
			} else {
				item.put("type", 0);
			}

			item.put("money", Math.abs(contents.get(i).getPoint()));

			details.add(item);
		}
		BalanceDetailAdapter adapter = new BalanceDetailAdapter(this, details);
		deailListView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so rootView can be used later to anchor the popup.
		rootView = LayoutInflater.from(currentActivity).inflate(R.layout.activity_balance_detail_layout, null);
		this.setContentView(rootView);
		ViewUtils.inject(this);
		loadBankResources();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WalletDetail.newInstance().removeObserver("wallet_balance_event", this, observer);
		WalletDetail.newInstance().removeObserver("wallet_weiyuan_event", this, observer);
		WalletDetail.newInstance().removeObserver("wallet_jiezi_event", this, observer);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes balanceDetails for type 0 and weiYOrJieZiDetails for types 1 and 2, so
		// the matching list must already be filled when a row is tapped.
		switch (type) {
		case 0: // 显示余额详情
			BalanceDetailBean balanceDetail = balanceDetails.get(position);
			showDetailPopup(type, balanceDetail.getType(), balanceDetail.getCreated_at(), balanceDetail.getId(), balanceDetail.getMoney(), balanceDetail.getMessage(),
					balanceDetail.getTitle());
			break;
		case 1: // 显示位元详情
		case 2: // 显示结子详情
			WeiYOrJieZiDetailBean wjdb = weiYOrJieZiDetails.get(position);
			// For weiyuan and jiezi, the record's own type decides income or expense in the popup,
			// and the signed point value is passed as the amount.
			showDetailPopup(type, wjdb.getType(), wjdb.getUpdated_at(), wjdb.getId(), wjdb.getPoint(), wjdb.getMessage(), wjdb.getTitle());
			break;
		}
	}

}

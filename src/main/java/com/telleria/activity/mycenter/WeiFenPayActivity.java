/*
 * Payment screen for the authorization order: it lists fixed items from string arrays in an
 * adapter, asks WeiFenObserver for the order while showing a loading dialog, and lets the user
 * commit. Commit sets the expiry, order number, description and price on payHelper, then opens the
 * payment popup for a positive price or updates the order directly otherwise. The askObserver
 * registered for "ask_for_weifen_event" before initViews receives the answer to that request;
 * onPayBack closes the popup after a successful payment.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BasePayCheckActivity;
import com.telleria.adapter.WeifenAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.WeiFenObserver;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 维分支付
 */
@ContentView(R.layout.activity_weifenpay)
public class WeiFenPayActivity extends BasePayCheckActivity implements
		View.OnClickListener {

	@ViewInject(R.id.titleBar)
	TitleBar titleBar;
	@ViewInject(R.id.lView)
	private ListView listView;
	@ViewInject(R.id.bt_commit)
	Button commitButton;

	WeifenAdapter adapter;
	/**
	 * Shared WeiFenObserver instance; registration and the approval request both go through it.
	 */
	WeiFenObserver weiFenObserver = WeiFenObserver.getInstance();
	/**
	 * Start empty and are read on commit, so they must hold order data first; Double.valueOf
	 * throws NumberFormatException on an empty amount.
	 */
	protected String amount = "", orderSn = "", orderDesc = "";
	/**
	 * The same instance is passed to addObserver and removeObserver, so the pair stays matched.
	 */
	private IRunnableWithParams askObserver = new WeiFenPayCallback(this);

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.icon_prev);
		titleBar.setTitleText(getResources().getString(R.string.text_weifen_title));
		titleBar.setTitleTextColor(getResources().getColor(R.color.baclk_thin));
		titleBar.setLeftOnClickListener(new WeiFenPayBackListener(this));
		
		titleBar.setRightText(getResources().getString(R.string.more));
		titleBar.setRightTextColor(getResources().getColor(R.color.order_key));
        titleBar.setRightOnClickListener(new WeiFenPayMoreListener(this));

		commitButton.setOnClickListener(this);

		String[] titles = getResources().getStringArray(R.array.item_titles);
		String[] all_contents = getResources().getStringArray(R.array.item_contents);
		String[] contents = getResources().getStringArray(R.array.item_child_contents);

		adapter = new WeifenAdapter(context, titles, contents, all_contents);
		listView.setAdapter(adapter);

		// The dialog is shown before the request so it is up while the answer is pending.
		showLoadingDialog();
		weiFenObserver.askForWeiFenApprove();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commit:
			// 1 小时后的 Unix 时间戳（秒）
			String expirationTime = "" + (System.currentTimeMillis() / 1000 + (60 * 60)); 
			// A price above 0 goes to the payment popup; 0 or less skips payment and updates the
			// order straight away.
			double price = Double.valueOf(amount);
			// Expiry is now in seconds plus 3600: at 1000000 seconds it is "1003600".
			payHelper.setPayWFParam(expirationTime, orderSn, orderDesc);
			payHelper.setPayPrice(price, 0, 0);
			if (price > 0) {
				showPayPop();
				break;
			}
			DialogUtils.createLoadingDialog(context);
			payHelper.updateWfOrder();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Registered before initViews sends the approval request, so its answer reaches
		// askObserver.
		weiFenObserver.addObserver("ask_for_weifen_event", this, askObserver);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		weiFenObserver.removeObserver("ask_for_weifen_event", this, askObserver);
	}

	@Override
	public void onPayBack(boolean success) {
		// Only a successful payment closes the popup, and only once it has been created.
		if (success && payPopup != null) {
			payPopup.dismiss();
		}
	}
}

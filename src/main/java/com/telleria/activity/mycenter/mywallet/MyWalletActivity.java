/*
 * Hosts the wallet home: it puts a MyWalletView inside layout_wallet_content and asks WalletHome
 * to load its data. Two callbacks listen for verify_home_hasbank and wallet_home_event. They are
 * registered in initWallet before the load request, so its replies have a receiver, and removed in
 * onDestroy.
 */
package com.telleria.activity.mycenter.mywallet;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class MyWalletActivity extends BaseActivity {
	
	@ViewInject(R.id.titleBar)
	private TitleBar				titleBar;
	@ViewInject(R.id.layout_wallet_content)
	private FrameLayout				layoutContent;
	MyWalletView					walletHomeView;
	
	/**
	 * Held in fields so the same objects given to addObserver are given to removeObserver.
	 */
	private IRunnableWithParams		walletHomeCallback	= new WalletHomeEventRunnable(this);
	private IRunnableWithParams		hasBankCallback		= new DefaultBankCheckRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet_layout);
		ViewUtils.inject(this);
		initWallet();
	}
	
	private void initWallet() {
		WalletHome.newInstance().addObserver("verify_home_hasbank", this, hasBankCallback);
		WalletHome.newInstance().addObserver("wallet_home_event", this, walletHomeCallback);
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.my_wallet));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new FinishClickListener(this));
		walletHomeView = new MyWalletView(context);
		layoutContent.addView(walletHomeView.getView());
		
		WalletHome.newInstance().loadHomeWalletData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		WalletHome.newInstance().removeObserver("verify_home_hasbank", this, hasBankCallback);
		WalletHome.newInstance().removeObserver("wallet_home_event", this, walletHomeCallback);
	}
	
	protected void confirmUnbind() {
		// No cancel listener is passed; only the confirm button gets a listener,
		// AddAccountDialogListener.
		DialogUtils.showDialog(context, getString(R.string.cometrue_unbind_card), "确定", "取消", new AddAccountDialogListener(this), null);
	}
	
}

/*
 * Bank card picker. It observes cometrue_getbank_list on WalletHome, requests the card list, and
 * fills a list view through SelectBankAdapter. The card whose id came in the id extra is marked
 * with a dot, and item taps go to SelectBankItemClickListener. Adding a card goes through
 * AddAccountActivity with request code 1, and a successful result is passed back to this screen's
 * caller. The activity is its own observer and unregisters in onDestroy.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SelectBankBean;
import com.telleria.bean.wallet.WalletHome;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 选择银行卡
 */
@SuppressWarnings("deprecation")
public class SelectBankActivity extends BaseActivity implements IRunnableWithParams {
	@ViewInject(R.id.listivew_bank)
	private ListView bankListView;

	ArrayList<com.telleria.bean.SelectBankBean> bankList;

	CommonAdapter<com.telleria.bean.SelectBankBean> bankAdapter;

	/**
	 * -1 means no preselected card; loadBankList sets it from the id extra.
	 */
	private long selectedBankId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bank);
		ViewUtils.inject(this);

		// Registration comes before the request, so the reply event has an observer when it
		// arrives.
		registerObserver();
		loadBankList();
	}

	/**
	 * 获取用户银行卡列表事件，登记监听
	 */
	private void registerObserver(){
		WalletHome.newInstance().addObserver("cometrue_getbank_list", this, this);
	}

	private void loadBankList(){
		selectedBankId = getIntent().getLongExtra("id",-1);
		bankList = new ArrayList<>();
		// run refills bankList in place with clear and addAll and then notifies this adapter.
		bankAdapter = new SelectBankAdapter(this, this, bankList, R.layout.listivew_select_bank_item);

		bankListView.setAdapter(bankAdapter);

		bankListView.setOnItemClickListener(new SelectBankItemClickListener(this));

		// run dismisses this dialog whatever the result code.
		showLoadingDialog();

		/**
		 * 调用接口获取用户银行卡列表数据
		 */
		WalletHome.newInstance().getUserBankList("cometrue_getbank_list");

	}

	@Override
	protected void onDestroy() {
		WalletHome.newInstance().removeObserver("cometrue_getbank_list", this, this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({R.id.iv_back, R.id.tv_add_card})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			// Back reports RESULT_CANCELED to the caller before closing.
			setResult(RESULT_CANCELED);
			finish();
			break;

		case R.id.tv_add_card:
			/**
			 *  点击新增银行卡按钮，跳转到添加银行卡页面
			 */
			Intent intent = new Intent(this,AddAccountActivity.class);
			startActivityForResult(intent, 1);
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A card added with RESULT_OK ends this screen too, forwarding AddAccountActivity's
			// data intent. A cancelled add leaves the picker open with its list as it was.
			if(resultCode == RESULT_OK){
				/**
				 *  关闭本页面，返回结果
				 */
				setResult(RESULT_OK, data);
				finish();
			}
			break;

		default:
			break;
		}



	}

	@Override
	public void run(String event, Object[] params) {
		// params[0] is cast to Integer before the event check, so every event delivered here needs
		// an Integer as its first parameter.
		int code = (Integer) params[0];
		dismissLoadingDialoog();
		if(event.equals("cometrue_getbank_list")){

			if(code == 0){
				if (bankList != null) {
					bankList.clear();
				}
				bankList.addAll((Collection<? extends com.telleria.bean.SelectBankBean >) params[1]);
				// With a preselected id, all dots are cleared first and then set on each card
				// whose id matches, so an id absent from the list leaves no dot. Without a
				// preselected id, dots stay as the fetched beans carry them.
				if (selectedBankId != -1){
					for (com.telleria.bean.SelectBankBean bankBean: bankList){
						if (bankBean.isShowDot()){
							bankBean.setShowDot(false);
						}
					}
					for (com.telleria.bean.SelectBankBean bankBean: bankList){
						if (bankBean.getId() == selectedBankId){
							bankBean.setShowDot(true);
						}
					}
				}
				bankAdapter.notifyDataSetChanged();
			} else {
				// On failure the message in params[1] goes to T, and the list keeps its previous
				// contents.
				T((String) params[1]);
			}
		}

	}
}

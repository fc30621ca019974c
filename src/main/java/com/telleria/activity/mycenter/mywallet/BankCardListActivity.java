/*
 * Shows the user's bank cards in a list and lets them add a card, unbind one, or make one the
 * default settlement card. Each request goes through the shared WalletHome instance under an event
 * name, and the result comes back to run(), which this activity registers for in onCreate and
 * removes in onDestroy. Tapping a card row (linear_back) opens a bottom popup built from the row's
 * tags. Its commit button leads to an unbind confirmation dialog, and its checkbox triggers a
 * default-card change. A successful unbind or default change reloads the list.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SelectBankBean;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.util.CommonUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collection;

public class BankCardListActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IRunnableWithParams {
	
	@ViewInject(R.id.titleBar)
	private TitleBar				titleBar;
	
	@ViewInject(R.id.listview)
	private ListView				listView;
	
	@ViewInject(R.id.frame_parent)
	FrameLayout						frameParent;
	
	/**
	 * Rebuilt in initBankList on every resume and shared with the adapter, so run() changes it in
	 * place for the adapter to see the new rows.
	 */
	ArrayList<SelectBankBean>		bankList;
	
	private CommonAdapter<SelectBankBean>	bankAdapter;
	
	private PopupWindow				popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_list);
		ViewUtils.inject(this);
		initTitleBar();
		// Registered once, before onResume sends the first list request, so the first
		// get_bank_list reply has a receiver.
		registerObservers();
		
	}
	
	private void registerObservers() {
		WalletHome.newInstance().addObserver("get_bank_list", this, this);
		WalletHome.newInstance().addObserver("ubind_bank_event", this, this);
		WalletHome.newInstance().addObserver("change_default_event", this, this);
		
	}
	
	@Override
	protected void onDestroy() {
		WalletHome.newInstance().removeObserver("get_bank_list", this, this);
		WalletHome.newInstance().removeObserver("ubind_bank_event", this, this);
		WalletHome.newInstance().removeObserver("change_default_event", this, this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Reloads on every resume, so a card added in AddAccountActivity shows on return; each
		// call also replaces the list and adapter.
		initBankList();
		super.onResume();
	}
	
	/**
	 * Keeps the current list and adapter and only asks again; the reply lands in run() under
	 * get_bank_list.
	 */
	final void reloadBankList() {
		showLoadingDialog();
		WalletHome.newInstance().getUserBankList("get_bank_list");
	}
	
	private void setDefaultCard(int position) {
		// position indexes bankList, so it must be a card row and not the trailing empty entry
		// added in run().
		WalletHome.newInstance().changeDefaultCard("change_default_event", bankList.get(position).getId());
	}
	
	private void showPopup(View parent){
		popupWindow = CommonUtils.getPopPuPopupWindow(context, R.layout.pop_bankinfo_layout, true, true);
		popupWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
		ImageView ivBack = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_back);
		TextView tvName = (TextView) popupWindow.getContentView().findViewById(R.id.tv_name);
		CheckBox radioBankDefault = (CheckBox) popupWindow.getContentView().findViewById(R.id.radio_bank_default);
		Button btnCommit = (Button) popupWindow.getContentView().findViewById(R.id.btn_commit);
		btnCommit.setOnClickListener(this);
		
		// The tapped row carries its SelectBankBean under tag_id_second and its list position
		// under tag_id_first, which is copied to the checkbox below.
		SelectBankBean bean = (SelectBankBean)parent.getTag(R.id.tag_id_second);
		setValue(bean, tvName);
		
		// The commit button keeps the shown name and the bean, so onClick can format the unbind
		// message and hand the card to the confirm listener.
		btnCommit.setTag(R.id.tag_id_first,tvName.getText().toString());
		btnCommit.setTag(R.id.tag_id_second,bean);
		radioBankDefault.setOnCheckedChangeListener(this);
		
		// The checkbox's plain tag says whether checking it should set this card as default: false
		// for the card that already is, true for any other. The listener is set first, so these
		// setChecked calls can reach onCheckedChanged.
		if(bean.getIs_default_settlement()==1){
				radioBankDefault.setTag(false);
				radioBankDefault.setChecked(true);
		}else{
			radioBankDefault.setTag(true);
			radioBankDefault.setTag(R.id.tag_id_first,parent.getTag(R.id.tag_id_first));
			radioBankDefault.setChecked(false);
		}
		ivBack.setOnClickListener(this);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Trace: for a non-default card (tag true), checking closes the popup and sets the stored
		// position as default. For the default card (tag false), unchecking re-checks it and shows
		// a toast, so the default can't be cleared here.
		boolean isSeted= (Boolean) buttonView.getTag();
		if(buttonView.getTag()!=null&&isSeted&&isChecked){
			popupWindow.dismiss();
			setDefaultCard((Integer) buttonView.getTag(R.id.tag_id_first));
		}else if(buttonView.getTag()!=null&&!isSeted&&!isChecked){
			buttonView.setChecked(true);
			T(getString(R.string.exchange_account));
		}
	}
	
	@Override
	@OnClick(2131493835)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rela_add:
				startActivity(new Intent(this, AddAccountActivity.class));
				break;
			case R.id.linear_back:
				showPopup(v);
				break;
			case R.id.btn_commit:
				// The bankcard_ubind format gets the card name stored on the button when the popup
				// opened.
				String message = String.format(this.getString(R.string.bankcard_ubind), v.getTag(R.id.tag_id_first));
				popupWindow.dismiss();
				// The confirm listener gets the commit button, which still carries the card's
				// bean.
				DialogUtils.showDialog(this,message,"确定", "取消", new BankCardDeleteConfirmListener(this,v), new BankCardDeleteCancelListener(this));
				break;
			case R.id.iv_back:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
		}
	}
	
	private void initBankList() {
		bankList = new ArrayList<SelectBankBean>();
		bankAdapter = new BankCardListAdapter(this,this, bankList, R.layout.listview_bankcard_item);
		listView.setAdapter(bankAdapter);
		
		showLoadingDialog();
		WalletHome.newInstance().getUserBankList("get_bank_list");
		
	}
	
	private void initTitleBar() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.title_bank));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new BankCardListCloseListener(this));
	}

	@Override
	public void run(String event, Object[] params) {
		// params[0] is the Integer result code; params[1] is the card collection on a successful
		// list load and a message string in every other case read here.
		int code = (Integer) params[0];
		dismissLoadingDialoog();
		if (event.equals("get_bank_list")) {
			if (code == 0) {
				if (bankList != null) {
					bankList.clear();
				}
				bankList.addAll((Collection<? extends SelectBankBean>) params[1]);
				// Adds an empty SelectBankBean after the cards as a trailing row; two cards give
				// three rows, and code -4 leaves only that row.
				bankList.add(new SelectBankBean());
				bankAdapter.notifyDataSetChanged();
			} else if (code == -4) {
				if (bankList != null) {
					bankList.clear();
				}
				bankList.add(new SelectBankBean());
				bankAdapter.notifyDataSetChanged();
			} else {
				// Any other code covers frameParent with a failure layout whose refresh listener
				// can retry, and toasts the message.
				showLoadingFailLayout(frameParent, true, R.string.loading_network_fail_text, R.drawable.no_network, new BankCardListRefreshListener(this));
				T((String) params[1]);
			}
			
		} else if (event.equals("ubind_bank_event")) {
			T((String) params[1]);
			if (code == 0) {
				reloadBankList();
			}
			
		} else if (event.equals("change_default_event")) {
			T((String) params[1]);
			if (code == 0) {
				reloadBankList();
			}
		}
	}
	
	/**
	 * The reply arrives in run() under ubind_bank_event; on code 0 the list is reloaded.
	 */
	protected void unbindCard(long id) {
		showLoadingDialog(getString(R.string.bankcard_dialog_unbind));
		WalletHome.newInstance().unBindCard("ubind_bank_event", id);
	}
	
}

/*
 * Sends an SMS code to the account's phone and checks the code the user types, as a step before
 * resetting the pay password or the login password. The sms_code_type extra picks the titles and
 * where success leads. Type 1 finishes and starts pay-password entry in mode 2, and type 2 opens
 * NewPasswordActivity. Requests go through WalletHome, and results return to run() under the two
 * events registered in onCreate. A Handler and CountdownTask, both given this activity, drive the
 * resend countdown from 60.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.mycenter.NewPasswordActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.util.CommonUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class GetMsgCheckAcitivy extends BaseActivity implements View.OnClickListener, IRunnableWithParams {
	
	@ViewInject(R.id.titleBar)
	private TitleBar		titleBar;
	
	@ViewInject(R.id.edit_phone)
	private EditText		phoneEdit;
	
	@ViewInject(R.id.et_code)
	private EditText		codeEdit;
	
	@ViewInject(R.id.bt_getcode)
	TextView				getCodeButton;
	
	@ViewInject(R.id.tv_hint)
	private TextView		hintView;
	
	/**
	 * Defaults to 0 when the extra is missing, which shows the pay-password texts; a successful
	 * check in that case opens nothing.
	 */
	private int				smsCodeType;
	// countDown
	Handler					timerHandler	= new CountdownHandler(this);
	int						countdown		= 60;
	Runnable				countdownRunnable = new CountdownTask(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitity_get_msg_chack_layout);
		ViewUtils.inject(this);
		registerObservers();
		initView();
	}
	
	private void registerObservers() {
		WalletHome.newInstance().addObserver("send_pay_sms_code_event", this, this);
		WalletHome.newInstance().addObserver("verify_pay_sms_code_event", this, this);
	}
	
	@Override
	protected void onDestroy() {
		WalletHome.newInstance().removeObserver("send_pay_sms_code_event", this, this);
		WalletHome.newInstance().removeObserver("verify_pay_sms_code_event", this, this);
		super.onDestroy();
	}
	
	private void initView() {
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new BackClickListener(this));
		titleBar.setRightOnClickListener(new SubmitClickListener(this));
		titleBar.setRightText(getResources().getString(R.string.next_text));
		titleBar.setRightTextColor(-65536);
		getCodeButton.setOnClickListener(this);
		getCodeButton.setTextColor(-65536);
		// Prefilled with the stored user's mobile number.
		phoneEdit.setText(User.newItence().getMobile());
		smsCodeType = this.getIntent().getIntExtra("sms_code_type", 0);
		if (smsCodeType == 2) {
			titleBar.setTitleText(getString(R.string.set_login_pass));
			hintView.setText(getString(R.string.reset_login_hint));
			
		} else {
			titleBar.setTitleText(getResources().getString(R.string.setting_pay_pwd));
			hintView.setText(getString(R.string.reset_pass_hint_pay));
		}
	}
	
	/**
	 * 触发验证码验证
	 */
	protected void verifyCode() {
		
		// Trimmed, so surrounding spaces don't cause a parse failure.
		String edString = codeEdit.getText().toString().trim();
		if (!CommonUtils.strIsEmpty(edString)) {
			try {
				// 验证验证码是否正确
				showLoadingDialog(getString(R.string.getMsg_dialog_verify));
				// Non-digit input, or a value beyond int range, throws NumberFormatException and
				// is caught below; leading zeros are dropped, so "012345" becomes 12345.
				int verifyCode = Integer.valueOf(edString);
				// The reply is handled in run() under verify_pay_sms_code_event.
				WalletHome.newInstance().verifyPaySMSCode(verifyCode);
				
			} catch (NumberFormatException e) {
				dismissLoadingDialoog();
				T(getString(R.string.getMsg_code_wrong));
			}
		} else {
			T(getString(R.string.getMsg_input_code));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_getcode:
				String phone = phoneEdit.getText().toString();
				if (!CommonUtils.strIsEmpty(phone)) {
					sendCode(phone);
					// Disabled only when a send was tried; run() enables it again if sending
					// fails.
					getCodeButton.setClickable(false);
				}
				timerHandler.postDelayed(countdownRunnable, 1000);
				break;
		}
	}
	
	private void sendCode(String phone) {
		// The phone argument is not passed on; WalletHome sends the code using only the event
		// name.
		WalletHome.newInstance().sendVerifyCode("send_pay_sms_code_event");
	}
	
	@Override
	public void run(String event, Object[] params) {
		// Dismissed first because either event may follow a loading dialog.
		dismissLoadingDialoog();
		int code = (Integer) params[0];
		if (event.equals("send_pay_sms_code_event")) {
			T((String) params[1]);
			if (code != 0) {
				getCodeButton.setClickable(true);
			}
		} else if (event.equals("verify_pay_sms_code_event")) {
			if (code == 0) {
				// Type 1 leads to entering a new pay password (mode 2 of the pay-password screen);
				// type 2 leads to the new login password screen.
				if (smsCodeType == 1) {
					finish();
					startPayPassActivity(2);
					
				} else if (smsCodeType == 2) {
					startActivity(new Intent(context, NewPasswordActivity.class));
					finish();
					
				}
			} else {
				T((String) params[1]);
			}
		}
		
	}
}

/*
 * Runs the registration screen. "Get code" validates the phone number and requests an SMS code.
 * The protocol link opens ProtocolActivity. Commit checks the SMS code and password and sends
 * phone, code, password and invite code to UserApi.register behind a loading dialog. As in the
 * password-reset screen, the countdown fields and handler are package-visible and passed this
 * activity for the helper classes to use.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 注册
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.et_phonenumber)
	private EditText phoneInput;
	@ViewInject(R.id.et_code)
	private EditText codeInput;
	@ViewInject(R.id.et_password)
	private EditText passwordInput;
	@ViewInject(R.id.bt_getcode)
	Button getCodeButton;
	@ViewInject(R.id.bt_commit)
	private Button commitButton;
	@ViewInject(R.id.tv_protocol)
	private TextView protocolText;
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.et_invitecode)
	private EditText inviteCodeInput;

	/**
	 * Seconds remaining on the code-resend countdown, starting at 60.
	 */
	int countdownSeconds = 60;
	Thread countdownThread;
	Handler handler = new RegisterHandler(
				this);

	private void initView() {
		getCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText("注册");
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		// The listener is attached to the whole title bar rather than to its left button.
		titleBar.setOnClickListener(new RegisterTitleClickListener(this));

		// The thread is created but not started here, and a Java Thread can run only once.
		countdownThread = new Thread(new RegisterCountdownTask(this));
	}

	private void doRegister(String phone, String smsCode, String password,
			String inviteCode) {
		UserApi.register(this, phone, smsCode, password,
				inviteCode, new RegisterCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcode:
			String phone = phoneInput.getText().toString();
			validatePhone(phone);
			// validatePhone only shows the toast. This repeat of its checks decides whether the
			// code request is sent.
			if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
				requestSmsCode(phone);
			}
			break;
		case R.id.tv_protocol:
			startActivity(new android.content.Intent(this, ProtocolActivity.class));
			break;
		case R.id.bt_commit:
			// Reuses the phone variable declared in the earlier case, since a switch shares one
			// scope. On submit the number is sent as typed; only the code and password are
			// checked.
			phone = phoneInput.getText().toString();
			String smsCode = codeInput.getText().toString();
			if (TextUtils.isEmpty(smsCode)) {
				ToastUtils.showShort(RegisterActivity.this, "验证码不能为空");
				// Returning ends onClick at once, so no dialog is shown and no request is made.
				return;
			}
			String password = passwordInput.getText().toString();
			// A password that is empty or shorter than 6 characters is
			// rejected: "" fails, "abc" fails, "abcdef" passes.
			if (TextUtils.isEmpty(password) || password.length() < 6) {
				ToastUtils.showShort(RegisterActivity.this, "请输入正确的密码");
				return;
			}
			// The invite code may be empty and is passed on as-is.
			String inviteCode = inviteCodeInput.getText().toString();
			DialogUtils.createLoadingDialog(activity).show();
			doRegister(phone, smsCode, password, inviteCode);
		   break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * Shows one toast for an empty number or for one that StringUtils.isMobileNO rejects, and
	 * nothing for a valid number.
	 */
	private void validatePhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort(RegisterActivity.this, "账号不能为空");
		} else if (!StringUtils.isMobileNO(phone)) {
			ToastUtils.showShort(RegisterActivity.this, "请输入正确的手机号");
		}
	}

	private void requestSmsCode(String phone) {
		UserApi.getRegisterSMSCode(this, phone,
				new RegisterSmsCallback(this));
	}

}

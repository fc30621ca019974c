/*
 * Runs the forgot-password screen. Tapping "get code" validates the typed phone number and, if it
 * passes, asks the server to send an SMS code. Commit checks the code and the new password, then
 * sends account, code and new password to UserApi.forGetPassword behind a loading dialog. The
 * countdown counter, thread and handler are package-visible and are passed this activity, so the
 * separate task and handler classes work on the same fields.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

@ContentView(R.layout.activity_findpassword)
public class FindPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.et_account)
	private EditText accountInput;
	@ViewInject(R.id.et_password)
	private EditText newPasswordInput;
	@ViewInject(R.id.et_code)
	private EditText codeInput;
	@ViewInject(R.id.bt_getcode)
	Button getCodeButton;
	@ViewInject(R.id.bt_commit)
	private Button commitButton;
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	/**
	 * Seconds remaining on the code-resend countdown, starting at 60.
	 */
	int countdownSeconds = 60;
	Thread countdownThread;
	Handler handler = new FindPasswordHandler(
				this);

	private void initView() {
		getCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText("忘记密码");
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setLeftOnClickListener(new FindPasswordBackListener(this));

		// The thread is only created here, not started. A Java Thread can be started once.
		countdownThread = new Thread(new FindPasswordCountdownTask(this));
	}

	private void resetPassword(String account, String newPassword, String code) {
		UserApi.forGetPassword(this, account, code, newPassword,
				new ResetPasswordCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcode:
			String phone = accountInput.getText().toString();
			// validatePhone only shows the toast. The same two checks are repeated on the next
			// line to decide whether to request the code.
			validatePhone(phone);
			if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
				requestSmsCode(phone);
			}
			break;
		case R.id.bt_commit:
			String account = accountInput.getText().toString();
			String code = codeInput.getText().toString();
			String password = newPasswordInput.getText().toString();
			// Checks run in order and only the first failure is shown. Empty code, then empty
			// password, then a password under 6 characters: "12345" is rejected and "123456"
			// passes.
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showShort(FindPasswordActivity.this, "验证码不能为空");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.showShort(FindPasswordActivity.this, "新密码不能为空");
			} else if (password.length() < 6) {
				ToastUtils.showShort(FindPasswordActivity.this, "请输入正确的密码");
			} else {
				DialogUtils.createLoadingDialog(FindPasswordActivity.this)
						.show();
				resetPassword(account, password, code);
			}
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
	 * Shows at most one toast, for an empty number or one that StringUtils.isMobileNO rejects. A
	 * valid number shows nothing.
	 */
	private void validatePhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort(FindPasswordActivity.this, "手机号不能为空");
		} else if (!StringUtils.isMobileNO(phone)) {
			ToastUtils.showShort(FindPasswordActivity.this, "请输入正确的手机号");
		}
	}

	private void requestSmsCode(String phone) {
		UserApi.getFindPasswordSMSCode(this, phone,
				new FindPasswordSmsCallback(this));
	}

}

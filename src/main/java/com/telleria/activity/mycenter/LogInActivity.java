/*
 * Runs the login screen. With both fields filled, it shows a loading dialog and sends the phone
 * and password to UserApi.logIn. The register and forgot-password entries open their own screens.
 * loadUser fetches the user profile through GetUserCallback and is package-visible for use from
 * outside this class.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * 登入
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.et_account)
	EditText accountInput;
	@ViewInject(R.id.et_password)
	EditText passwordInput;

	@ViewInject(R.id.bt_register)
	private Button registerButton;
	@ViewInject(R.id.bt_login)
	private Button loginButton;
	@ViewInject(R.id.tv_forget)
	private TextView forgetText;

	@ViewInject(R.id.linear_login)
	private LinearLayout linearLogin;

	private void initView() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		// Taps on the login layout itself go to a separate listener object, not to onClick.
		linearLogin.setOnClickListener(new LoginLayoutClickListener(
				this));
	}

	private void doLogin(String phone, String password) {
		// The phone and password are also handed to the callback, so it has the credentials that
		// were sent.
		UserApi.logIn(this, phone, password,
				new LoginCallback(this,
						phone, password));
	}

	final void loadUser() {
		UserApi.getUser(this, new GetUserCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			String phone = accountInput.getText().toString();
			String password = passwordInput.getText().toString();
			// Either field being empty blocks the request with a single shared message.
			if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
				ToastUtils.showShort(LogInActivity.this, "账号或密码不能为空");
			} else {
				DialogUtils.createLoadingDialog(LogInActivity.this).show();
				doLogin(phone, password);
			}
			break;
		case R.id.bt_register:
			startActivity(new Intent(LogInActivity.this, RegisterActivity.class));
			break;
		case R.id.tv_forget:
			startActivity(new Intent(LogInActivity.this,
					FindPasswordActivity.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This class has no @ContentView, so the layout is set explicitly, and it must be set
		// before inject looks up the views.
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		initView();

	}

}

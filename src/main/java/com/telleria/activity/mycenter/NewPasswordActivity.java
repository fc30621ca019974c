/*
 * Sets a new password. The title bar hides its back button, the commit button goes to
 * NewPasswordSubmitListener, and changePassword sends the value with User.newItence() through
 * UserApi.changePassword, using a PasswordChangeCallback that also holds the new password.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.bean.User;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_newpassweord)
public class NewPasswordActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.et_newpassword)
	EditText newPasswordInput;

	@ViewInject(R.id.et_password)
	EditText passwordInput;

	@ViewInject(R.id.bt_commit)
	private Button commitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// INVISIBLE hides the back button but keeps its space in the title bar layout.
		titleBar.setLeftBtnVisibility(View.INVISIBLE);
		titleBar.setTitleText("新密码");
		titleBar.setTitleTextColor(getResources().getColor(
				R.color.regis_account_exist));
		commitButton.setOnClickListener(new NewPasswordSubmitListener(this));
	}

	/**
	 * The new password is passed to the callback as well as to the request, so the callback has it
	 * when the reply arrives.
	 */
	final void changePassword(String newPassword) {
		UserApi.changePassword(this, User.newItence(), newPassword,
				new PasswordChangeCallback(this, newPassword));
	}

}

/*
 * Lets the user choose how to reset the login password: rl1 opens the password change screen and
 * rl2 opens the SMS check screen. onClick handles taps by view id and no listener is registered
 * for it in this class. onCreate sets the layout and injects the views before initTitleBar runs,
 * because titleBar is filled by that injection.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.mycenter.mywallet.GetMsgCheckAcitivy;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class ResetLoginPassActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	private void initTitleBar() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText("设置登录密码");
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));

		titleBar.setLeftOnClickListener(new ResetLoginPassCloseListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl1: // 原密码修改
			startActivity(new Intent(context, ChangePasswordActivity.class));
			break;
		case R.id.rl2: // 短信验证修改
			Intent intent = new Intent(this, GetMsgCheckAcitivy.class);
			// The SMS check screen reads this key and value to decide which flow it runs.
			intent.putExtra("sms_code_type", 2);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_login_pass);
		ViewUtils.inject(this);
		initTitleBar();

	}

}

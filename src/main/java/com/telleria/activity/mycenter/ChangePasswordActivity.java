/*
 * Sets up the first step of a password change: the title bar with a close listener, the next
 * button's listener and a text watcher on the old-password field, each given this activity.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 修改密码
 *	
 */
@ContentView(R.layout.activity_changepassword)
public class ChangePasswordActivity extends BaseActivity {
	@ViewInject(R.id.titleBar) private TitleBar titleBar;
	/**
	 * Package-private, unlike titleBar, so classes in this package can read these views.
	 */
	@ViewInject(R.id.et_oldpsd) EditText oldPasswordEdit;//原密码
	@ViewInject(R.id.bt_next) Button nextButton;//确认按钮
	
	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText("修改密码");
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new ChangePasswordCloseListener(this));
		//下一步
		nextButton.setOnClickListener(new ChangePasswordNextListener(this));
		
		oldPasswordEdit.addTextChangedListener(new OldPasswordWatcher(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injects the fields before initViews uses them.
		ViewUtils.inject(this);
		initViews();
	}

}

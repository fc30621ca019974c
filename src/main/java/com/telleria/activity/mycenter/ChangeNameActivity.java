/*
 * Lets the user edit a nickname. The current name comes from the name intent extra; save trims the
 * input and, if it is not empty, asks User.newItence() to update the username. A
 * ChangeNameCallback is registered under update_username_state_changed in onCreate and removed in
 * onDestroy.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

/**
 * 修改名字界面
 *	
 */
@ContentView(R.layout.activity_changename)
public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.iv_back) private ImageView backButton;
	@ViewInject(R.id.tv_save) private TextView saveButton;
	@ViewInject(R.id.et_name) private EditText nameEdit; //名字编辑框
	private IRunnableWithParams usernameCallback = new ChangeNameCallback(this);

	private void initViews(){
		String name = getIntent().getStringExtra("name");
		nameEdit.setText(name);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_save:
			// Trimming means a name of only spaces becomes empty and is rejected with a toast.
			String username = nameEdit.getText().toString().trim();
			if(TextUtils.isEmpty(username)) {
				ToastUtils.showShort(this, "昵称不能为空");
			} else {
				User.newItence().updateUsername(username);
			}
			break;
		}
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Registered before any save can be clicked, since initViews sets the click listeners
		// afterwards.
		User.newItence().addObserver("update_username_state_changed", this, usernameCallback);
		initViews();
	}
    
    @Override
    protected void onDestroy() {
    	// Uses the same key, activity and callback instance as the registration in onCreate.
    	User.newItence().removeObserver("update_username_state_changed", this, usernameCallback);
    	super.onDestroy();
    }
}

/*
 * Confirmation screen shown after a real-name image upload; it injects its layout and gives its
 * single button a listener built with this activity.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_real_name_upload_confirm)
public class UploadConfirmActivity extends BaseActivity {

	@ViewInject(R.id.confirm_btn)
	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The confirm button is injected by ViewUtils.inject just above, so it must not be touched
		// before that call.
		confirmButton.setOnClickListener(new UploadConfirmClickListener(this));
	}
}

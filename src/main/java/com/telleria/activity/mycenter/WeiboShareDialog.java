/*
 * Share-comment dialog shown as an activity: it returns the text typed in the comment box under
 * the "msg" extra with RESULT_CANCELED on confirm, and RESULT_OK with no data on cancel or back.
 * Both buttons finish the screen after setting the result.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telleria.activity.BaseActivity;
import com.xinyi.wjy.R;

public class WeiboShareDialog extends BaseActivity implements
		View.OnClickListener {

	private ImageView cancelBtn = null;
	private ImageView okBtn = null;
	private EditText markEdit = null;
	
	private void initViews() {
		cancelBtn = (ImageView) findViewById(R.id.cancel_btn);
		okBtn = (ImageView) findViewById(R.id.ok_btn);
		markEdit = (EditText) findViewById(R.id.mark_edit);
		
		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so back reports the
		// same as the cancel button.
		setResult(RESULT_OK);// 先设置返回值为RESULT_OK
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			// The cancel button sets RESULT_OK with no data, the same as back.
			setResult(RESULT_OK);// 取消分享
			break;
		case R.id.ok_btn:
			Intent data = new Intent();
			data.putExtra("msg", markEdit.getText().toString());// 获取分享留言
			// The confirm path is the only one with data, reported as RESULT_CANCELED with the
			// typed text under "msg".
			setResult(RESULT_CANCELED, data);
			break;
		}
		// Runs for both buttons, so each click ends the screen once its result is set.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_weibo_share);
		initViews();
	}
}

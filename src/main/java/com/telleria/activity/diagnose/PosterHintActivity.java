/*
 * Shows the result text that DiagnoseResultCallback passes in the Character extra. Its confirm
 * button returns to SNSNewMainAcitivty and relies on the intent flags to close this screen rather
 * than calling finish.
 */
package com.telleria.activity.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.sns.SNSNewMainAcitivty;
import com.xinyi.wjy.R;

/**
 * @ClassName: PosterHintActivity
 * @Description:问诊结果
 */
@ContentView(R.layout.activity_poster_hint)
public class PosterHintActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.poster_hint_sure)
	private View sureButton;
	@ViewInject(R.id.poster_hint_text)
	private TextView hintText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the confirm button is handled; clicks from any other view fall through to default
		// and do nothing.
		case R.id.poster_hint_sure:
			Intent intent = new Intent();
			// CLEAR_TOP finishes the screens above an existing SNSNewMainAcitivty, this one included,
			// and SINGLE_TOP then reuses that activity instead of creating a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClass(context, SNSNewMainAcitivty.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The key must match the one DiagnoseResultCallback puts into the intent.
		hintText.setText(getIntent().getStringExtra("Character"));

		// Registered after inject, so sureButton is already set.
		sureButton.setOnClickListener(this);
	}

}

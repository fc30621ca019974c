/*
 * Shows the level-up layout as a plain Activity, without xUtils injection, and finishes when its
 * close icon is clicked.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.xinyi.wjy.R;

/**
 * 升级
 */
public class LevelUpActivity extends Activity implements View.OnClickListener {
	private ImageView closeIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelup);
		closeIcon = (ImageView) findViewById(R.id.ig_level_close);
		closeIcon.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the close icon is registered, so other ids fall to the empty default.
		switch (v.getId()) {
		case R.id.ig_level_close:
			finish();
			break;
		default:
			break;
		}
	}

}

/*
 * Intro screen for the questionnaire: the confirm button opens DiagnoseOnLineActivity and finishes
 * this one, and the title bar's back button closes it through BackClickListener.
 */
package com.telleria.activity.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * @ClassName: DiagnosePlanActivity
 */
@ContentView(R.layout.activity_diagnose_sure)
public class DiagnosePlanActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.diagnose_sure_title)
	private TitleBar titleBar;
	
	@ViewInject(R.id.diagnose_sure)
	private View sureButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diagnose_sure:
			startActivity(new Intent(context, DiagnoseOnLineActivity.class));
			// Finishing here takes this intro screen off the back stack, so leaving the
			// questionnaire does not return to it.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills titleBar and sureButton, which the lines below depend on.
		ViewUtils.inject(this);
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setLeftOnClickListener(new BackClickListener(this));
		
		sureButton.setOnClickListener(this);
	}

}

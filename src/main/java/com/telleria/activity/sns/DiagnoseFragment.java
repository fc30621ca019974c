/*
 * Hint fragment that asks the user to answer a few questions; its button starts
 * DiagnoseOnLineActivity from the host activity.
 */
package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.telleria.activity.diagnose.DiagnoseOnLineActivity;
import com.telleria.widget.TitleBar;

/**
 * 诊断服务: starts the online diagnosis questionnaire.
 */
@SuppressLint("ValidFragment")
public class DiagnoseFragment extends HintFragment {

	public DiagnoseFragment(TitleBar titleBar) {
		super(titleBar, "回答几个问题，了解适合您的服务", "开始诊断");
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), DiagnoseOnLineActivity.class));
	}
}

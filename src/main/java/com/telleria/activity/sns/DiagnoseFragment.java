package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.activity.diagnose.DiagnoseOnLineActivity;
import com.telleria.widget.TitleBar;

/**
 * 诊断服务: starts the online diagnosis questionnaire.
 */
@SuppressLint("ValidFragment")
public class DiagnoseFragment extends Fragment implements View.OnClickListener {

	private TitleBar titleBar;

	public DiagnoseFragment(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView hint = new TextView(getActivity());
		hint.setText("回答几个问题，了解适合您的服务");
		layout.addView(hint);
		Button button = new Button(getActivity());
		button.setText("开始诊断");
		button.setOnClickListener(this);
		layout.addView(button);
		return layout;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), DiagnoseOnLineActivity.class));
	}
}

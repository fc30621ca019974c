package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.init.CYVELIXConfig;
import com.telleria.widget.TitleBar;

/**
 * 在线咨询: leads to the customer service chat.
 */
@SuppressLint("ValidFragment")
public class OnLineFragment extends Fragment implements View.OnClickListener {

	private TitleBar titleBar;

	public OnLineFragment(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView hint = new TextView(getActivity());
		hint.setText("有问题请咨询在线客服");
		layout.addView(hint);
		Button button = new Button(getActivity());
		button.setText("在线咨询");
		button.setOnClickListener(this);
		layout.addView(button);
		return layout;
	}

	@Override
	public void onClick(View v) {
		CYVELIXConfig.INSTANCE.startZaldaRixActivity(getActivity());
	}
}

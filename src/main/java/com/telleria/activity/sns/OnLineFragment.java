/*
 * Hint fragment that points the user to online support; its button calls startZaldaRixActivity on
 * the CYVELIXConfig instance with the host activity.
 */
package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.view.View;

import com.cyvelix.init.CYVELIXConfig;
import com.telleria.widget.TitleBar;

/**
 * 在线咨询: leads to the customer service chat.
 */
@SuppressLint("ValidFragment")
public class OnLineFragment extends HintFragment {

	public OnLineFragment(TitleBar titleBar) {
		super(titleBar, "有问题请咨询在线客服", "在线咨询");
	}

	@Override
	public void onClick(View v) {
		CYVELIXConfig.INSTANCE.startZaldaRixActivity(getActivity());
	}
}

/*
 * Base for fragments that build their whole view in code: a vertical LinearLayout that centres a
 * hint text above a single button, with both texts fixed at construction and the subclass acting
 * as the button's click listener.
 */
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

import com.telleria.widget.TitleBar;

/**
 * A centred hint with one button under it; the button's click is the subclass's onClick.
 */
@SuppressLint("ValidFragment")
abstract class HintFragment extends Fragment implements View.OnClickListener {

	private TitleBar titleBar;
	private final String hintText, buttonText;

	HintFragment(TitleBar titleBar, String hintText, String buttonText) {
		this.titleBar = titleBar;
		this.hintText = hintText;
		this.buttonText = buttonText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are created from getActivity(), so this runs only while the fragment is
		// attached; the layout is returned without being added to container, because the fragment
		// manager attaches it.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		// Gravity.CENTER centres both children horizontally and vertically within the layout.
		layout.setGravity(Gravity.CENTER);
		TextView hint = new TextView(getActivity());
		hint.setText(hintText);
		layout.addView(hint);
		Button button = new Button(getActivity());
		button.setText(buttonText);
		button.setOnClickListener(this);
		layout.addView(button);
		return layout;
	}
}

/*
 * Shows one button per CHOICES entry and reports the tapped one to the host activity as a 1-based
 * number: the first entry gives 1 and the second gives 2. Taps are dropped when the activity does
 * not implement onChoiceListener.
 */
package com.zaldarix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 聊天界面的"更多"面板：拍照(1)、图片(2)，选择结果交给宿主的 {@link onChoiceListener}
 */
public class ChatByOtherFragment extends Fragment {
	private static final String[] CHOICES = {"拍照", "图片"};

	public static Fragment getInstance() {
		return new ChatByOtherFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setGravity(Gravity.CENTER);
		for (int i = 0; i < CHOICES.length; i++) {
			// Each iteration makes a fresh final copy, so every listener captures its own number;
			// a third CHOICES entry would report 3.
			final int what = i + 1;
			Button button = new Button(getActivity());
			button.setText(CHOICES[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() instanceof onChoiceListener) {
						((onChoiceListener) getActivity()).onChoice(what);
					}
				}
			});
			layout.addView(button);
		}
		return layout;
	}

	public interface onChoiceListener {
		void onChoice(int what);
	}
}

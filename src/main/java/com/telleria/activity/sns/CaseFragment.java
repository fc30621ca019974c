/*
 * Fragment that shows a provider's case text in the intro layout, with the service content view
 * hidden.
 */
package com.telleria.activity.sns;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinyi.wjy.R;

/**
 * 商家案例: the provider's cases as text.
 */
@SuppressLint("ValidFragment")
public class CaseFragment extends Fragment {

	private String cases;

	/** The fragment manager re-creates the fragment with this after a restore. */
	public CaseFragment() {
	}

	public CaseFragment(String cases) {
		this.cases = cases;
		// The text also goes into the arguments so that it survives re-creation through the empty
		// constructor, which leaves the field unset.
		Bundle arguments = new Bundle();
		arguments.putString("cases", cases);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sns_intro_layout, null);
		view.findViewById(R.id.tv_server_content).setVisibility(View.GONE);
		// Read from the arguments rather than the field, because after a restore only the
		// arguments carry the text.
		cases = getArguments().getString("cases");
		((TextView) view.findViewById(R.id.tv_intro)).setText(cases);
		return view;
	}
}

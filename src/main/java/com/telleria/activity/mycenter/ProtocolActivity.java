/*
 * Shows the protocol text with one stretch of it drawn in the title colour. onCreate inflates the
 * layout itself, installs it as the content view and keeps it in rootView. initViews then finds
 * every child through rootView, so it must run only after rootView has been assigned.
 */
package com.telleria.activity.mycenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telleria.activity.BaseActivity;
import com.telleria.util.StringUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class ProtocolActivity extends BaseActivity {

	private TextView protocolText;

	private ScrollView scrollView;

	private TitleBar titleBar;

	private LinearLayout backLayout;
	
	private View rootView;

	@SuppressLint("NewApi")
	private void initViews() {

		// These lookups search rootView, so any id missing from activity_protocol yields null and
		// the calls below fail.
		protocolText = (TextView) rootView.findViewById(R.id.tv_about);
		titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
		backLayout = (LinearLayout) rootView.findViewById(R.id.linear_back);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);

		titleBar.setTitleText(getResources().getString(R.string.text_protocol_title));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		backLayout.setOnClickListener(new ProtocolFinishListener(this));
		
		String content = getResources().getString(R.string.protocol);
		String bold = getResources().getString(R.string.text_protocol_bold);
		// Only the first occurrence of the bold text is coloured. For example, if it starts at
		// index 10 and is 4 characters long, the span covers 10 up to 14.
		SpannableString s = StringUtils.setTextViewSpanColor(content, getResources().getColor(R.color.regis_account_exist), content.indexOf(bold), content.indexOf(bold) + bold.length());
		protocolText.setText(s);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then set as the content view.
		rootView = inflater.inflate(R.layout.activity_protocol, null);
		setContentView(rootView);
		initViews();
	}

}

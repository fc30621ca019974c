/*
 * Shows the user agreement text with one stretch drawn in the title colour. onCreate sets the
 * layout and injects protocolText and titleBar. initViews then configures the title bar and builds
 * the span, so it must run after the injection.
 */
package com.telleria.activity.mycenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.util.StringUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class SettingProtocolActivity extends BaseActivity {

	@ViewInject(R.id.tv_about)
	private TextView protocolText;

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@SuppressLint("NewApi")
	private void initViews() {
		titleBar.setTitleText(getResources().getString(R.string.setting_user_agreement));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new SettingProtocolCloseListener(this));

		String content = getResources().getString(R.string.protocol);
		String bold = getResources().getString(R.string.text_protocol_bold);
		// Only the first occurrence of the bold text is coloured, from its index up to index plus
		// its length; later occurrences stay plain.
		SpannableString s = StringUtils.setTextViewSpanColor(content, getResources().getColor(R.color.regis_account_exist), content.indexOf(bold), content.indexOf(bold) + bold.length());
		protocolText.setText(s);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_protocol_layout);
		ViewUtils.inject(this);
		initViews();
	}

}

/*
 * Shows the about screen, setting the title bar's text, color and back icon, and an
 * AboutFinishListener on its left button.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {
	@ViewInject(R.id.titleBar) private TitleBar titleBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills titleBar from the layout; it must run before any titleBar call below.
		ViewUtils.inject(this);
		titleBar.setTitleText("关于微聚元");
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new AboutFinishListener(this));
	}

}

/*
 * Shows a white title bar titled We创学院 with a back icon that finishes the activity and a menu icon
 * whose listener takes no action.
 */
package com.telleria.activity.webcollege;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * We创学院
 */
@ContentView(R.layout.activity_webcollege)
public class WebCollege extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills titleBar, so it must run before initTitleBar.
		ViewUtils.inject(this);
		initTitleBar();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {

		titleBar.setBackgroundColor(getResources().getColor(R.color.white));

		titleBar.setLeftBtnIcon(R.drawable.icon_return); // 设置图片

		titleBar.setTitleText("We创学院");
		titleBar.setTitleTextColor(getResources().getColor(R.color.black));

		// BackClickListener keeps this activity and calls finish on any tap.
		titleBar.setLeftOnClickListener(new BackClickListener(this));

		titleBar.setRightBtnIcon(R.drawable.icon_menulist); // 设置图片
		// EmptyClickListener ignores taps, so the menu icon is shown but has no effect.
		titleBar.setRightOnClickListener(new EmptyClickListener(this));

	}

	@Override
	public void onClick(View v) {

	}

}

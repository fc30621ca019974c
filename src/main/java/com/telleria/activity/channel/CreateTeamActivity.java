/*
 * Shows the create-team introduction screen: after injection it sets the white "创建团队介绍" title and
 * a back button handled by CreateTeamBackListener.
 */
package com.telleria.activity.channel;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_createteam)
public class CreateTeamActivity extends BaseActivity {
	
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		titleBar.setTitleText("创建团队介绍");
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new CreateTeamBackListener(this));
	}
}

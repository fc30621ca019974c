/*
 * Switches between the "my team" and "all teams" lists in the R.id.fl container. initView builds
 * both fragments once and reuses them. The "type" extra picks the first list: 1 adds the my-team
 * fragment, and any other value (default 0) adds the all-teams fragment. Each tab tap replaces the
 * container content and swaps the two text colours so the active tab uses the text colour. The
 * back image closes the activity through ActivityManager, and the new-team text opens
 * CreateTeamActivity.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.common.ActivityManager;
import com.telleria.fragment.AllTeamFragment;
import com.telleria.fragment.MyTeamFragment;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_team)
public class TeamActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_myteam)
	private TextView myTeamText;
	
	@ViewInject(R.id.tv_allteam)
	private TextView allTeamText;
	
	@ViewInject(R.id.iv_back)
	private ImageView backImage;
	
	@ViewInject(R.id.tv_newteam)	
	private TextView newTeamText;
	
	private MyTeamFragment myTeamFragment;
	private AllTeamFragment allTeamFragment;
	
	private int teamType;
	
	private void initView() {
		myTeamFragment = new MyTeamFragment();
		allTeamFragment = new AllTeamFragment();
		
		myTeamText.setOnClickListener(this);
		allTeamText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		newTeamText.setOnClickListener(this);
		
		teamType = getIntent().getIntExtra("type", 0);
		if (1 == teamType) {
			// add is used only for this first fragment; later tab switches use replace so only one
			// fragment sits in the container.
			getSupportFragmentManager().beginTransaction().add(R.id.fl, myTeamFragment).commit();
			
			myTeamText.setTextColor(getResources().getColor(R.color.text));
			allTeamText.setTextColor(getResources().getColor(R.color.gray_light));
		} else {
			myTeamText.setTextColor(getResources().getColor(R.color.gray_light));
			allTeamText.setTextColor(getResources().getColor(R.color.text));
			getSupportFragmentManager().beginTransaction().add(R.id.fl, allTeamFragment).commit();			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myteam:
			myTeamText.setTextColor(getResources().getColor(R.color.text));
			allTeamText.setTextColor(getResources().getColor(R.color.gray_light));
			getSupportFragmentManager().beginTransaction().replace(R.id.fl, myTeamFragment).commit();
			break;
		case R.id.tv_allteam:
			myTeamText.setTextColor(getResources().getColor(R.color.gray_light));
			allTeamText.setTextColor(getResources().getColor(R.color.text));
			getSupportFragmentManager().beginTransaction().replace(R.id.fl, allTeamFragment).commit();
			break;
		case R.id.iv_back:
			ActivityManager.newInstance().closeActivity(this);
			break;
		case R.id.tv_newteam:
			startActivity(new Intent(this, CreateTeamActivity.class));
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		initView();
	}
	
}

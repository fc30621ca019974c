/*
 * Lazily created singleton that opens a team detail screen chosen by state, and on closing one
 * returns to a page chosen by the pending opt code. setOpt has to be called before
 * teamDetailFinish for a redirect; opt goes back to -1 after every finish, so each code applies
 * once.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.bean.channel.TeamDeailMannager;

/**
 * 吧详情页面导航器
 */
public class TeamDetailNavigator {
	
	/**
	 * -1 means no redirect, so teamDetailFinish just finishes the Activity.
	 */
	private int opt = -1;
	
	public static TeamDetailNavigator instance;
	
	public static TeamDetailNavigator getInstance() {
		if (instance == null) {
			instance = new TeamDetailNavigator();
		}
		return instance;
	}
	
	public void setOpt(int opt) {
		this.opt = opt;
	}
	/**
	 * 跳转到俱乐部详情
	 * @param context 
	 * @param teamId
	 * @param state
	 */
	public void startActivityTeamDetail(Context context, int teamId, int state) {
		
		Intent intent = new Intent();
		// State 0 opens TeamShowActivity and hands the id over through the shared
		// TeamDeailMannager; states 1 and 2 open TeamDetailActivity with the id and state as
		// extras.
		switch (state) {
		case 0:
			intent.setClass(context, TeamShowActivity.class);
			TeamDeailMannager.getInstance().setTeamId(teamId);
			break;
		
		case 1:
		case 2:
			intent.setClass(context, TeamDetailActivity.class);
			intent.putExtra("team_id", teamId);
			intent.putExtra("state", state);
			break;
		default:
			break;
		}
		context.startActivity(intent);
	}
	
	
	/**
	 * 关闭俱乐部详情时根据操作（opt）决定返回的页面
	 * @param activity
	 */
	public void teamDetailFinish(Activity activity) {
		Intent intent = new Intent();
		// For opt 0 or 1 the target page is started and the current Activity is not finished here.
		switch (opt) {
		case 0:
			intent.setClass(activity, MyTeamActivity.class);
			break;
		case 1:
			intent.setClass(activity, ChanneledMainActivity.class);
			break;
		default:
			opt = -1;
			activity.finish();
			return;
		}
		opt = -1;
		activity.startActivity(intent);
	}
}

package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.Team;

import java.util.List;

/**
 * The teams that underwrite one goods.
 */
public class ChannelTeamAdapter extends TeamAdapter {

	public ChannelTeamAdapter(Context context, List<Team> teams) {
		super(context);
		mDatas = teams;
	}
}

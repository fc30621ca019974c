/*
 * Handles the reply to a continuing team list request for a Channeled, reporting under
 * Channeled.channeledContinuteTeam. Once commonParse accepts the reply, the integer "result"
 * decides the outcome. A result of 0 with a team array yields a list of OldUnderWrittingBean, 0
 * without team data yields -4, and any other result is passed on with the reply's msg.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

import java.util.ArrayList;

class ChanneledTeamListCallback2 implements ResultCallback{
	final Channeled channeled;
	ChanneledTeamListCallback2(Channeled channeled){
		this.channeled = channeled;
	}
	
	@Override
	public void onFailure(String content) {
		channeled.dispatchFailEvent(Channeled.channeledContinuteTeam);
	}
	@Override
	public void onSuccess(String content) {
		JSONObject jsonObj = JsonResponseParser.commonParse(content, channeled.getInstance(), Channeled.channeledContinuteTeam);
		if (jsonObj == null) {
			 return;
		}	
		int status  = jsonObj.getInteger("result");
		String msg = jsonObj.getString("msg"); 
		if (status == 0) {
			String team = jsonObj.getString("team");
			// Only text starting with "[{" is parsed, so an empty array, an array of non-objects
			// or an empty team all take the -4 branch.
			if (!TextUtils.isEmpty(team) && !team.equals("[]") && team.startsWith("[{")) {
				ArrayList<OldUnderWrittingBean> teamList = (ArrayList<OldUnderWrittingBean>) JSON.parseArray(team, OldUnderWrittingBean.class);
				channeled.dispatchEvent(Channeled.channeledContinuteTeam, status, teamList);
			} else {
				channeled.dispatchEvent(Channeled.channeledContinuteTeam, -4,
						"空数据");
			}
		} else {
			channeled.dispatchEvent(Channeled.channeledContinuteTeam, status,msg);
		}
	}
	

}

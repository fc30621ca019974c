/*
 * Handles a team detail load reply for TeamDeailMannager under "team_detail_event": -1 on failure,
 * -4 when the code is not "0", and otherwise the manager parses the reply before 0 is dispatched.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

import org.json.JSONException;

class TeamDetailLoadCallback implements ResultCallback{

	final TeamDeailMannager manager;
	TeamDetailLoadCallback(TeamDeailMannager manager){
		this.manager = manager;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent("team_detail_event", -1);
	}
	@Override
	public void onSuccess(String content) {
		String code = JsonUtils.getStringFromJsonString("code",content);
		if (TextUtils.equals("0", code)) {				
			// A JSONException from parseJsonData is only printed, so listeners still receive 0
			// even when parsing stopped partway.
			try {
				manager.parseJsonData(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			manager.dispatchEvent("team_detail_event", 0);
		} else {
			manager.dispatchEvent("team_detail_event", -4);
		}


	}



}

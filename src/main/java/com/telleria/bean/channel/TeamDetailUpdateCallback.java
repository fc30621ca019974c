/*
 * Handles replies to team update requests whose event name the caller supplies as action. A code
 * of "0" sends no event from here; instead the manager's noticeUpdateTeam is called with the
 * action and its teamId.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class TeamDetailUpdateCallback implements ResultCallback{

	final TeamDeailMannager manager;
	final String action;
	TeamDetailUpdateCallback(TeamDeailMannager manager, String action){
		this.manager = manager;
		this.action = action;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent(action, -1);
	}
	@Override
	public void onSuccess(String content) {
		String code = JsonUtils.getStringFromJsonString("code",content);
		if (TextUtils.equals("0", code)) {
			// teamId is read from the manager when the reply arrives, not when the request was
			// made.
			manager.noticeUpdateTeam(action,manager.teamId);
		} else {
			String msg = JsonUtils.getStringFromJsonString("msg",content);
			manager.dispatchEvent(action, -4, msg);
		}


	}



}

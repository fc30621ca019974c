/*
 * Reports the outcome of a team notice request as "team_detail_notice_event": 0 when the code is
 * "0", -4 for any other code, and -1 with no payload when the request fails.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class TeamDetailNoticeCallback implements ResultCallback{

	final TeamDeailMannager manager;
	TeamDetailNoticeCallback(TeamDeailMannager manager){
		this.manager = manager;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent("team_detail_notice_event", -1);
	}
	@Override
	public void onSuccess(String content) {
		String code = JsonUtils.getStringFromJsonString("code",content);
		if (TextUtils.equals("0", code)) {				
			// Unlike the sibling callbacks, msg goes out on success as well as with -4.
			String msg = JsonUtils.getStringFromJsonString("msg",content);
			manager.dispatchEvent("team_detail_notice_event", 0, msg);
		} else {
			// Here msg is read inline, but the payload is the same "msg" field as in the success
			// branch.
			manager.dispatchEvent("team_detail_notice_event", -4, JsonUtils.getStringFromJsonString("msg", content));
		}


	}



}

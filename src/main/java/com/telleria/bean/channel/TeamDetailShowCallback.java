/*
 * Turns a team show reply into "team_detail_show_event". On code "0" the reply's "data" object
 * becomes a TeamShowBean sent with 0. Otherwise the reply's msg goes out with -4, and a failed
 * request sends -1.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class TeamDetailShowCallback implements ResultCallback{

	final TeamDeailMannager manager;
	TeamDetailShowCallback(TeamDeailMannager manager){
		this.manager = manager;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent("team_detail_show_event", -1);
	}
	@Override
	public void onSuccess(String content) {
		// data is extracted before the code check, so it is read even on the -4 path, where it
		// goes unused.
		String str1 = JsonUtils.getStringFromJsonString("data",content);
		String code = JsonUtils.getStringFromJsonString("code",content);
		if (TextUtils.equals("0", code)) {				
			TeamShowBean dataBean = (TeamShowBean)JsonUtils
					.JSON2Object(str1, TeamShowBean.class);
			manager.dispatchEvent("team_detail_show_event", 0,dataBean);
		} else {
			String msg = JsonUtils.getStringFromJsonString("msg",content);
			manager.dispatchEvent("team_detail_show_event", -4, msg);
		}


	}



}

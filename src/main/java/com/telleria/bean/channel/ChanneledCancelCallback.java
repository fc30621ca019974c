/*
 * Turns the reply to a cancel request into a "channel_cancel_channeled_event" on the manager
 * passed in: -1 when the request fails, 0 when the reply's "code" is "0", and -4 with the reply's
 * "msg" otherwise.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class ChanneledCancelCallback implements ResultCallback{
	
	final MyChanneledMannager manager;
	ChanneledCancelCallback(MyChanneledMannager manager){
		this.manager = manager;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent("channel_cancel_channeled_event", -1);
	}
	@Override
	public void onSuccess(String content) {
		String code = JsonUtils.getStringFromJsonString("code",content);
		// Only the exact string "0" counts as success; any other code takes the -4 branch.
		if (TextUtils.equals("0", code)) {		
			
			manager.dispatchEvent("channel_cancel_channeled_event", 0);
		} else {
			String msg = JsonUtils.getStringFromJsonString("msg",content);
			manager.dispatchEvent("channel_cancel_channeled_event", -4, msg);
		}


	}



}

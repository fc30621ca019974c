/*
 * Logs a successful result string at error level; failures are ignored.
 */
package com.telleria.activity.mycenter;

import com.lidroid.xutils.util.LogUtils;
import com.telleria.callback.ResultCallback;

class MessageDetailCallback implements ResultCallback {

	final MessageDetialActivity activity;
	MessageDetailCallback(MessageDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(String msg) {}

	@Override
	public void onSuccess(String result) {
			LogUtils.e(result);
	}
	
}

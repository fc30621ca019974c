/*
 * Logs the message list response and passes it unparsed to onBuildMsgListData, with status 1 on
 * failure and 0 on success.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 聊天消息列表返回的回调*/
class MsgListCallback implements ResultCallback {
	final MsgObserver observer;

	MsgListCallback(MsgObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onBuildMsgListData(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
        observer.onBuildMsgListData(0, result);
	}
}

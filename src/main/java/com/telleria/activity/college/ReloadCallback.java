package com.telleria.activity.college;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * Reply {code, msg} of an action on the screen's item: on success done() (the screen loads the item
 * again), else the msg is shown.
 */
abstract class ReloadCallback implements ResultCallback {

	private final Context context;

	ReloadCallback(Context context) {
		this.context = context;
	}

	abstract void done();

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		JSONObject reply = JSON.parseObject(result);
		if (reply.getIntValue("code") == 0) {
			done();
		} else {
			ToastUtils.showShort(context, reply.getString("msg"));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(context, "网络连接失败，请稍后再试");
	}
}

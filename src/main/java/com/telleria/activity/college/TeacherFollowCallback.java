package com.telleria.activity.college;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * Follow reply {code, msg}: on success the teacher is loaded again to show the new state.
 */
class TeacherFollowCallback implements ResultCallback {

	TeacherFollowCallback(TeacherParticularsActivity activity) {
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		JSONObject reply = JSON.parseObject(result);
		if (reply.getIntValue("code") == 0) {
			activity.loadTeacher();
		} else {
			ToastUtils.showShort(activity, reply.getString("msg"));
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, "网络连接失败，请稍后再试");
	}
}

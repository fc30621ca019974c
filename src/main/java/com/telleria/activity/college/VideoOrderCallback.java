package com.telleria.activity.college;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * Joining a free course: on success the detail is loaded again (now bought, so it plays).
 */
class VideoOrderCallback implements ResultCallback {

	VideoOrderCallback(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		JSONObject reply = JSON.parseObject(result);
		if (reply.getIntValue("code") == 0) {
			ToastUtils.showShort(activity, "加入成功");
			activity.loadCourseDetail();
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

package com.telleria.activity.college;

import com.telleria.util.ToastUtils;

/**
 * Joining a free course: on success the detail is loaded again (now bought, so it plays).
 */
class VideoOrderCallback extends ReloadCallback {

	VideoOrderCallback(VideoParticularsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	void done() {
		ToastUtils.showShort(activity, "加入成功");
		activity.loadCourseDetail();
	}
}

/*
 * Handles the course detail request. Both outcomes close the loading dialog. Success hides the
 * failure layout and binds the returned text, while failure shows the network-failure message and
 * arms the retry listener.
 */
package com.telleria.activity.college;

import android.view.View;

import com.telleria.callback.ResultCallback;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class CourseDetailCallback implements ResultCallback {

	CourseDetailCallback(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		activity.loadingFailLayout.setVisibility(View.GONE);
		activity.bindCourseDetail(result);
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		activity.loadingFailText.setText(R.string.loading_network_fail_text);
		activity.loadingFailLayout.setVisibility(View.VISIBLE);
		activity.setRetryListener();
	}
}

/*
 * Routes the teacher detail reply. The loading dialog closes on both paths. A successful reply
 * hides the failure layout and passes the body to onTeacherLoaded, while anything else shows the
 * failure text and arms the reload listener.
 */
package com.telleria.activity.college;

import android.view.View;

import com.telleria.callback.DataCallback;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * The teacher detail; the reply is the whole body ({data:teacher}) as text.
 */
class TeacherLoadCallback extends DataCallback {

	TeacherLoadCallback(TeacherParticularsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	final TeacherParticularsActivity activity;

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		// The body itself is not checked, so a success code with a null body is still passed on.
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.onTeacherLoaded((String) resp.getObject());
		} else {
			activity.loadFailText.setText(R.string.loading_fail_text);
			activity.loadFailLayout.setVisibility(View.VISIBLE);
			activity.setReloadListener();
		}
	}
}

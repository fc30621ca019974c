/*
 * Handles the team detail reply. The loading dialog closes on both paths, then the outcome decides
 * between binding the team and offering a retry.
 */
package com.telleria.activity.channel;

import android.view.View;

import com.telleria.callback.DataCallback;
import com.telleria.widget.DialogUtils;

/** 团队详情：成功时绑定，失败时显示可点击重试的加载失败界面 */
class TeamDetailCallback extends DataCallback {
	final TeamDetailsActivity activity;

	TeamDetailCallback(TeamDetailsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		// All four checks must pass to bind, so a null body or a non-success code goes to retry
		// just like a network failure.
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS && resp.getObject() != null) {
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.bindTeamDetail(resp.getObject().toString());
		} else {
			activity.loadFailLayout.setVisibility(View.VISIBLE);
			activity.loadFailText.setText("加载失败，点击重新加载");
			activity.bindLoadRetry();
		}
	}
}

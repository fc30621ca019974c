/*
 * Handles the channel home data. A complete reply shows the scroll content and passes the JSON
 * text to bindData. Anything else shows the load-fail layout and arms it for a retry.
 */
package com.telleria.activity.channel;

import android.view.View;

import com.telleria.callback.DataCallback;
import com.telleria.widget.DialogUtils;

/** 渠道首页数据：成功时绑定页面，失败时显示可点击重试的加载失败界面 */
class HomeDataCallback extends DataCallback {
	final ChannelActivity activity;

	HomeDataCallback(ChannelActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		// Needs a successful call, the success code and a reply object. Missing any of these leads
		// to the fail screen.
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS && resp.getObject() != null) {
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.VISIBLE);
			// The loading dialog is not closed in this branch. Only the failure path below closes
			// it.
			activity.bindData(resp.getObject().toString());
			return;
		}
		DialogUtils.closeLoadingDialog();
		activity.scrollView.setVisibility(View.GONE);
		activity.loadFailLayout.setVisibility(View.VISIBLE);
		// Shows the server message when there is one, otherwise the tap-to-reload hint.
		activity.loadFailText.setText(resp != null && resp.getMsg() != null ? resp.getMsg() : "加载失败，点击重新加载");
		// Re-arms the fail layout's click handler, so a tap reloads the page.
		activity.setLoadFailListener();
	}
}

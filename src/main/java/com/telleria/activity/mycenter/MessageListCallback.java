/*
 * Handles the message-list reply: closes the loading dialog, ends the refresh, then on success
 * stores the total count and parses the page, otherwise shows the failure layout.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.widget.DialogUtils;

class MessageListCallback implements IRunnableWithParams {
	final MessageActivity activity;

	MessageListCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String eventName, Object[] params) {
		DialogUtils.closeLoadingDialog();
		activity.listView.onRefreshComplete();
		Bundle bundle = (Bundle) params[0];
		// Dialog and refresh are ended before this check, so they end for any event.
		if (eventName.equals("get_msg_list")) {
			int code = bundle.getInt("code");
			if (code == 0) {
				activity.listView.setVisibility(View.VISIBLE);
				activity.loadingFailLayout.setVisibility(View.GONE);
				// Pull-up paging compares the loaded size against this count to decide whether
				// more pages remain.
				activity.unusedCount = bundle.getInt("count");
				activity.parseMessages(bundle.getString("data"));
			} else if (code == -1) {
				// Code -1 passes false to the failure layout; any other non-zero code passes true.
				activity.loadFailShowLayout(false,activity.messages);
			}else{
				activity.loadFailShowLayout(true,activity.messages);
			}
		}
	}
}

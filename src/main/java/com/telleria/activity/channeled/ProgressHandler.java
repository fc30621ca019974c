/*
 * Drawing half of the progress animation: each message sets the bar to the step carried in arg1,
 * then reposts progressRunnable to queue the next step.
 */
package com.telleria.activity.channeled;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final TeamDetailMemberView view;
	ProgressHandler(TeamDetailMemberView view) {
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		view.progressBar.setProgress(msg.arg1);
		view.handler.post(view.progressRunnable);
	}
}

/*
 * Counting half of the progress animation: each run advances the step and, while it does not
 * exceed progressMax, sends it to the handler after twice progressInterval.
 */
package com.telleria.activity.channeled;

import android.os.Message;

class ProgressRunnable implements Runnable {
	final TeamDetailMemberView view;
	
	ProgressRunnable(TeamDetailMemberView view) {
		this.view = view;
		num = 0;
	}
	int num ;
	@Override
	public void run() {
		num++;
		if (num <= view.progressMax) {
			Message message = view.handler.obtainMessage();
			message.arg1 = num;
			view.handler.sendMessageDelayed(message, view.progressInterval*2);
		}
	}
}

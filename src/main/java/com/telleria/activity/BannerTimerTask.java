/*
 * Runs on the Timer thread and only posts a what 1 message, so the pager moves on the handler's
 * thread.
 */
package com.telleria.activity;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask{
	final MainHomeView mainView;

	BannerTimerTask(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void run() {
		Message message = new Message(); 
    	message.what = 1; 
    	mainView.handler.sendMessage(message);
	}
}

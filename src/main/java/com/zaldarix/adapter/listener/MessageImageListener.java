/*
 * Handles taps on a chat image by posting an event on the default EventBus that carries status
 * 1300 and the row position given at construction, so subscribers learn which message was tapped.
 */
package com.zaldarix.adapter.listener;

import android.view.View;

import com.zaldarix.model.SocketConnectMessage;

import de.greenrobot.event.EventBus;

/**
 * 点击图片的监听
 */
public class MessageImageListener implements View.OnClickListener {

	private int position;
	/**
	 * 其实传入的位置是聊天消息集合的位置
	 * @param pos
	 */
	public MessageImageListener(int pos) {
		position = pos;
	}

	@Override
	public void onClick(View v) {
		SocketConnectMessage message = new SocketConnectMessage();
		message.setStatus(1300);
		message.setObject(position);
		EventBus.getDefault().post(message);
		System.out.println("=====图片点击");
	}

}

/*
 * Finds the list that owns the clicked view by walking up its parents, then posts the item at the
 * position fixed when the listener was created.
 */
package com.zaldarix.adapter.listener;

import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.WrapperListAdapter;

import com.zaldarix.model.SocketConnectMessage;

import de.greenrobot.event.EventBus;

/**
 * 点击发送失败的文本消息：取出列表中该位置的消息，以 600 事件请求重发
 */
public class MessageTextRecendListener implements View.OnClickListener {
	private final int position;

	public MessageTextRecendListener(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewParent parent = v.getParent();
		while (parent != null && !(parent instanceof AdapterView)) {
			parent = parent.getParent();
		}
		// A view not inside any AdapterView does nothing.
		if (parent == null) {
			return;
		}
		Adapter adapter = ((AdapterView<?>) parent).getAdapter();
		// A list with header or footer views wraps its adapter; unwrapping lets position index the
		// raw data rather than count the headers.
		if (adapter instanceof WrapperListAdapter) {
			adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		EventBus.getDefault().post(new SocketConnectMessage(600, adapter.getItem(position)));
	}
}

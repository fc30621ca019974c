/*
 * Opens the detail screen for the tapped message, then marks it read locally and redraws the list.
 */
package com.telleria.activity.mycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.bean.Message;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;
	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent msgIntent = new Intent(activity, MessageDetialActivity.class);
		// Adapter positions are one ahead of the messages index, so position 3 opens messages[2].
		Message message = activity.messages.get(position - 1);
		Bundle bundle = new Bundle();
		// The message goes into a bundle under "msg", and that bundle is put in the intent under
		// "msg" too.
		bundle.putSerializable("msg", message);
		msgIntent.putExtra("msg", bundle);

		activity.startActivity(msgIntent);
		// 在客户端标记为已读状态
		message.setStatus("1");
		// Redraws rows so the changed status shows.
		activity.adapter.notifyDataSetChanged();
	}
	
}

package com.telleria.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telleria.bean.Message;
import com.telleria.util.DateUtils;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 个人消息: title, content and time; unread messages (status "0") have a bold title.
 */
public class MessageAdapter2 extends RowAdapter<Message> {

	public MessageAdapter2(Context context, List<Message> messages) {
		super(context, messages);
	}

	@Override
	public void convert(ViewHolder holder, Message item, int position) {
		// created_at holds seconds as a string.
		bindRow(holder, null, item.getTitle(), item.getContent(), DateUtils.formatLongToDataString(
				Integer.valueOf(item.getCreated_at()) * 1000L, "yyyy-MM-dd HH:mm"));
		TextView title = holder.getView(R.id.item_title);
		title.getPaint().setFakeBoldText("0".equals(item.getStatus()));
	}
}

/*
 * Displays one message received as a Serializable under "msg" inside the bundle extra also keyed
 * "msg". It fills in the title, the formatted creation time and the body. When the message status
 * is "0" it reports the message to the server through UserApi.updateMesaage with updateCallback.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.bean.Message;
import com.telleria.callback.ResultCallback;
import com.telleria.util.DateUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**消息详情*/
@ContentView(R.layout.activity_messagedetial)
public class MessageDetialActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.tv_title)
	private TextView titleText;

	@ViewInject(R.id.tv_time)
	private TextView timeText;

	@ViewInject(R.id.tv_msg)
	private TextView contentText;

	private Message message;

	private void markAsRead() {
		UserApi.updateMesaage(this, message.getId(), updateCallback);
	}

	/**
	 * Set up at construction, so it already exists when onCreate calls markAsRead.
	 */
	private ResultCallback updateCallback = new MessageDetailCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// 获取传过来的参数
		message = (Message) getIntent().getBundleExtra("msg").getSerializable(
				"msg");
		titleText.setText(message.getTitle());
		// created_at is a string of seconds, turned into milliseconds. Multiplying by 1000L does
		// it in long arithmetic, e.g. "1500000000" gives 1500000000000 without int overflow.
		timeText.setText(DateUtils.formatLongToDataString(
				Integer.valueOf(message.getCreated_at()) * 1000L,
				"yyyy-MM-dd HH:mm:ss"));
		contentText.setText(message.getContent());
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText("消息详情");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new MessageDetailBackClickListener(this));
		// Only a status of exactly "0" triggers the update; any other value, or null, skips it.
		if ("0".equals(message.getStatus())) {
			markAsRead();
		}
	}
}

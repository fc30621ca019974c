/*
 * Shows the user's messages in a pull-to-refresh list fed by MsgObserver. initView registers
 * msgListObserver for "get_msg_list" and onDestroy removes it. loadMessages requests a page using
 * pageIndex and lastMsgId. parseMessages appends the JSON reply, moves lastMsgId to the newest
 * tail item and refreshes the adapter. onResume resets paging and reloads, but only for a
 * logged-in user, and loadFailShowLayout swaps in a network-failure or empty layout when the list
 * has nothing.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.MessageAdapter2;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Message;
import com.telleria.bean.MsgObserver;
import com.telleria.bean.User;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/** 个人消息 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity  {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.pull_lv)
	PullToRefreshListView listView;
	MessageAdapter2 adapter;

	int unusedCount;

	// 消息接口
	private MsgObserver msgObserver;
	/**
	 * The adapter holds this same list, so it must be changed in place and followed by
	 * notifyDataSetChanged.
	 */
	List<Message> messages = new ArrayList<Message>();

	// 第一次打开页面默认加载第一页
	int pageIndex = 1;
	/**
	 * Paging cursor passed to getMsgList. Both it and pageIndex start at 1 and are reset to 1 in
	 * onResume.
	 */
	int lastMsgId = 1;
	/** 查询关键字 */
	protected String keyword = "";

	private IRunnableWithParams msgListObserver = new MessageListCallback(this);

	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	/** 初始化界面 */
	private void initView() {
		msgObserver = MsgObserver.newItence();
		msgObserver.addObserver("get_msg_list", this,
				msgListObserver); // 添加接口
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText("消息");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new MessageBackClickListener(this));

		adapter = new MessageAdapter2(this, messages);// 消息适配器
		listView.setAdapter(adapter);
		// 设置PullToRefresh ListView 模式（双向刷新）
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MessagePullToRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	/** 解析消息列表 */
	final void parseMessages(String result) {
		List<Message> m = JSON.parseArray(result, Message.class);
		// New items are appended and the id of the last message in the whole list becomes the next
		// lastMsgId.
		messages.addAll(m);
		lastMsgId = messages.get(messages.size() - 1).getId();
		// 提示适配器更新
		adapter.notifyDataSetChanged();
		loadFailShowLayout(false, messages);
	}

	/** 加载消息列表 */
	final void loadMessages() {
		// 列表为空时显示加载框
		if (messages == null || messages.size() <= 0) {
			DialogUtils.createLoadingDialog(this).show();
		}
		msgObserver.getMsgList(pageIndex, lastMsgId);// 获取消息
	}

	/**
	 * 若加载失败显示网络失败页面
	 */
	public void loadFailShowLayout(boolean isNetWorkFail, List<?> list) {
		// The network-failure layout with a retry listener appears only on a network failure with
		// an empty list. Any other empty list gets the no-message layout, and a non-empty list
		// changes nothing.
		if (isNetWorkFail && list.size() <= 0)// 加载网络失败并且显示网络失败图标
		{
			showLoadingFailLayout(loadingFailLayout, true, R.string.loading_network_fail_text,
					R.drawable.no_network, new MessageRetryClickListener(this));
		} else// 加载失败或者加载成功，list为null，都提示加载为空
		{
			if (list == null || list.size() <= 0) {
				showLoadingFailLayout(loadingFailLayout, false, R.string.no_message, 0, null);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With @ContentView, inject both sets the layout and binds the fields.
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除观察者
		msgObserver.removeObserver("get_msg_list", this,
				msgListObserver);
	}

	/** 刷新数据 */
	@Override
	protected void onResume() {
		super.onResume();
		if (User.isLogin()) {
			// The list is cleared and notified before the request so old items are not shown while
			// the first page reloads.
			pageIndex = 1;
			lastMsgId = 1;
			messages.clear();
			adapter.notifyDataSetChanged();
			loadMessages();
		}
	}
}

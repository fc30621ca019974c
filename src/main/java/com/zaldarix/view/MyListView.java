/*
 * A ListView with a progress-bar header that can be shown or hidden, starting in always-scroll
 * transcript mode; setTranscriptModeNormal stops that while history is read, and postUpdateContent
 * brings it back.
 */
package com.zaldarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 聊天消息列表：顶部有一个"加载更早消息"的进度头，新消息到来时滚动到底部
 */
public class MyListView extends ListView {
	private final View headerProgress;

	public MyListView(Context context) {
		this(context, null);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		header.setGravity(android.view.Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		header.addView(headerProgress);
		// Added as a non-selectable row with no data; it still counts in getCount.
		addHeaderView(header, null, false);
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	/**
	 * 列表内容变化后滚动到最后一条
	 */
	public void postUpdateContent() {
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
		post(new Runnable() {
			@Override
			public void run() {
				// getCount includes the header, so with no messages this selects position 0, the
				// header itself.
				setSelection(getCount() - 1);
			}
		});
	}

	/**
	 * 翻看历史时不再自动滚到底部
	 */
	public void setTranscriptModeNormal() {
		setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
	}

	public void setHeaderViewVisible() {
		headerProgress.setVisibility(View.VISIBLE);
	}

	public void setHeaderViewInvisible() {
		// GONE hides only the bar; its LinearLayout stays in the list.
		headerProgress.setVisibility(View.GONE);
	}
}

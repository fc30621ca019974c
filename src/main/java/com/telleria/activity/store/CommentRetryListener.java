/*
 * Retry click that empties the comments and asks the activity to load them again, without changing
 * any paging field here.
 */
package com.telleria.activity.store;

import android.view.View;

/** 加载失败后点击重试 */
class CommentRetryListener implements View.OnClickListener {
	final StoreCommentActivity activity;

	CommentRetryListener(StoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.comments.clear();
		activity.loadComments();
	}
}

/*
 * Click listener that closes the comment screen by finishing its activity.
 */
package com.telleria.activity.store;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
	final StoreCommentActivity activity;

	CommentBackListener(StoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

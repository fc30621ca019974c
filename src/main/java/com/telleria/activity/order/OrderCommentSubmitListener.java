/*
 * Click handler that hands the submit tap to OrderCommentActivity.submitComment, which does all
 * the work.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderCommentSubmitListener implements View.OnClickListener {
	final OrderCommentActivity activity;

	OrderCommentSubmitListener(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
	}
}

/*
 * Click handler that closes the owning OrderCommentActivity without submitting anything.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderCommentCloseListener implements View.OnClickListener {
	final OrderCommentActivity activity;

	OrderCommentCloseListener(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

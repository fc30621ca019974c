/*
 * Click handler that only opens the comment page through the activity's openCommentPage method.
 */
package com.telleria.activity.order;

import android.view.View;

class OrderDetailSecondActionListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailSecondActionListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCommentPage();
	}
}

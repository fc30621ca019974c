/*
 * Click handler for a row's comment button. It passes the row position, not an order, to the
 * activity, which opens the comment page with it.
 */
package com.telleria.activity.order;

import android.view.View;

class CommentOrderListener implements android.view.View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	CommentOrderListener(OrderListAdapter orderlistadapter, int position) {
		adapter = orderlistadapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.activity.openCommentPage(position);
	}
}

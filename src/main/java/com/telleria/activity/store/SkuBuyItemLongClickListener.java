/*
 * On long press, opens the delete popup for one buy-item row, passing the row, the anchor view and
 * the entry.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.SkuBean;

class SkuBuyItemLongClickListener implements View.OnLongClickListener {

	final SelectAddressActivity activity;
	final View itemView;
	final SkuBean.SkuBuyItemCount count;
	final View anchorView;

	SkuBuyItemLongClickListener(SelectAddressActivity activity, View itemView,
			View anchorView, SkuBean.SkuBuyItemCount count) {
		this.activity = activity;
		this.itemView = itemView;
		this.anchorView = anchorView;
		this.count = count;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showDeletePopup(itemView, anchorView, count);
		// Returning false leaves the long press unconsumed, so other handlers can still react.
		return false;
	}
}

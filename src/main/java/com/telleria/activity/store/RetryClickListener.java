/*
 * Retry action for the activity reached through its CosmeticActivityEventListener owner: hides
 * both the failure and content layouts, clears the cached goods for the current category, and
 * queries them again with the activity's current brand and order filters.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.StoreManager;

 class RetryClickListener implements android.view.View.OnClickListener {
	final CosmeticActivityEventListener owner;

	 RetryClickListener(CosmeticActivityEventListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.loadingFailLayout.setVisibility(View.GONE);
		owner.activity.contentLayout.setVisibility(View.GONE);
		StoreManager.instance().clearTypedGoods(owner.activity.categoryIndex);
		StoreManager.instance().queryTypedGoods(owner.activity.categoryIndex, owner.activity.brandFilter,
				owner.activity.orderFilter);
	}
}

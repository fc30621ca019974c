/*
 * Deletes one buy-item entry of the selected SKU when its delete popup is clicked.
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.PopupWindow;

import com.telleria.bean.SkuBean;
import com.telleria.cache.CacheManager;

class SkuBuyItemDeleteClickListener implements View.OnClickListener {

	final SelectAddressActivity activity;
	final SkuBean.SkuBuyItemCount itemCount;
	final View view;
	final PopupWindow window;

	SkuBuyItemDeleteClickListener(SelectAddressActivity activity,
			SkuBean.SkuBuyItemCount count, View view, PopupWindow window) {
		this.activity = activity;
		this.itemCount = count;
		this.view = view;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// Removes the entry in four steps: first the cached record keyed by goods, SKU and item
		// id, then the in-memory list entry, then its row view, and last the popup.
		CacheManager.getInstance().deleteByIdAddress(activity.depot.goods_id,
				activity.selectedSku.id, itemCount.id);
		activity.selectedSku.skuBuyItemCounts
				.remove(itemCount);
		activity.skuListLayout.removeView(view);
		window.dismiss();
	}
}

/*
 * On confirm, resets the buy-item counts of the selected SKU if one is set. It then broadcasts
 * "easy_buy_select_address_result" through StoreDetailObserver and finishes SelectAddressActivity.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.StoreDetailObserver;

class EasyBuyAddressConfirmListener implements View.OnClickListener {

	final SelectAddressActivity activity;

	EasyBuyAddressConfirmListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedSku != null) {
			activity.selectedSku.resetSkuBuyItemCounts();
		}
		StoreDetailObserver.getInstance().dispatchEvent(
				"easy_buy_select_address_result");
		activity.finish();
	}

}

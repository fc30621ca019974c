/*
 * Whenever it runs, redisplays the activity's sku items for its currently selected sku, ignoring
 * the key and params.
 */
package com.telleria.activity.store;

import com.telleria.bean.IRunnableWithParams;

class SelectAddressRunnable implements IRunnableWithParams {
	@Override
	public void run(String key, Object[] params) {
		activity.showSkuItems(activity.selectedSku);
	}

	final SelectAddressActivity activity;

	SelectAddressRunnable(SelectAddressActivity activity) {
		super();
		this.activity = activity;
	}


}

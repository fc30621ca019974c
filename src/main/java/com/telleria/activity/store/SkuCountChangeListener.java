/*
 * When a buy-item row's count changes, recomputes the price shown for that row and stores the new
 * count in its entry.
 */
package com.telleria.activity.store;

import android.widget.TextView;

import com.telleria.bean.ReceiveAddress;
import com.telleria.bean.SkuBean;
import com.telleria.bean.SkuBean.SkuBuyItemCount;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ValueChangeListener;

class SkuCountChangeListener implements ValueChangeListener {

	final SelectAddressActivity activity;

	final SkuBean sku;
	final ReceiveAddress address;
	final SkuBean.SkuBuyItemCount count;
	final TextView priceView;

	SkuCountChangeListener(SelectAddressActivity activity, SkuBean sku,
			ReceiveAddress address, TextView priceView, SkuBean.SkuBuyItemCount count) {
		this.activity = activity;
		this.sku = sku;
		this.address = address;
		this.priceView = priceView;
		this.count = count;
	}

	@Override
	public void valueChanged(int oldValue, int newValue) {
		// The unit price depends on the new count; for example, count 10 at a unit price of 2.5
		// gives 25.0.
		double price = newValue * sku.calcActualPrice(newValue);
		// 计算运费
		if (StringUtils.isNoEmpty(address.postage)) {
			// Postage is added once per row, only when it is non-empty and above zero; for
			// example, 25.0 plus postage "6" gives 31.0 before doubleTwo formats it.
			double post = Double.valueOf(address.postage);
			if (post > 0) {
				price += Double.valueOf(address.postage);
			}
		}
		priceView.setText("\u00a5" + ValueUtils.doubleTwo(String.valueOf(price)));
		// Written after the price text, so the entry holds the count that was just priced.
		this.count.count = newValue;
	}
}

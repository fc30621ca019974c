package com.telleria.a;

import android.content.Context;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.xinyi.wjy.R;

/**
 * 微店订单: one R.layout.store_order_item row per entry. The entries are placeholders that carry
 * no order data, so nothing is bound.
 */
public class ShopOrderAdapter extends CommonAdapter<Integer> {

	public ShopOrderAdapter(Context context) {
		super(context, null, R.layout.store_order_item);
	}

	@Override
	public void convert(ViewHolder holder, Integer item, int position) {
	}
}

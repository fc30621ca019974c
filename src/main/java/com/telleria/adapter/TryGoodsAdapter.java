/*
 * Shows each TryGoodsBean in the simple row: image path, name, a labelled stock line and min_price
 * after a yuan sign. The list is held by reference.
 */
package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.TryGoodsBean;

import java.util.List;

/**
 * 试用商品: image, name, stock and price.
 */
public class TryGoodsAdapter extends RowAdapter<TryGoodsBean> {

	public TryGoodsAdapter(Context context, List<TryGoodsBean> goods) {
		super(context, goods);
	}

	@Override
	public void convert(ViewHolder holder, TryGoodsBean item, int position) {
		bindRow(holder, item.path, item.name, "库存:" + item.stock, "\u00a5" + item.min_price);
	}
}

package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.GoodsBean;

import java.util.List;

/**
 * Goods of a store class: image, name, sales and lowest sale price.
 */
public class GoodsListAdapter extends RowAdapter<GoodsBean> {

	public GoodsListAdapter(Context context, List<GoodsBean> goods) {
		super(context, goods);
	}

	@Override
	public void convert(ViewHolder holder, GoodsBean item, int position) {
		bindRow(holder, item.path, item.name, "销量:" + item.getSaleVolumn(),
				"\u00a5" + item.sale_price_min);
	}
}

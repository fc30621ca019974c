package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.ChannelGoodsBean;

/**
 * 承销商品列表: one row per goods with its image, name and lowest price.
 */
public class ProductAdapter extends RowAdapter<ChannelGoodsBean> {

	public ProductAdapter(Context context) {
		super(context, null);
	}

	@Override
	public void convert(ViewHolder holder, ChannelGoodsBean item, int position) {
		bindRow(holder, item.image, item.name, null, "\u00a5" + item.price);
	}
}

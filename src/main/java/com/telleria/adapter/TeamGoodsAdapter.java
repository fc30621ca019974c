package com.telleria.adapter;

import android.content.Context;

/**
 * 团队承销的商品, shown like the channel goods list.
 */
public class TeamGoodsAdapter extends ProductAdapter {

	public TeamGoodsAdapter(Context context) {
		super(context);
	}
}

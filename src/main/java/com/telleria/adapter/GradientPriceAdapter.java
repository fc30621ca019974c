/*
 * Binds each price tier to store_spes_ladder_itme, choosing between an open-ended label and a
 * min-max label for the quantity. It also formats the tier price through money_text.
 */
package com.telleria.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.telleria.bean.GradientPriceBean;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 阶梯价格: the quantity range ("10-50件", or "≥100件" without an upper bound) and its price.
 */
public class GradientPriceAdapter extends CommonAdapter<GradientPriceBean> {

	public GradientPriceAdapter(Context context, List<GradientPriceBean> prices) {
		super(context, prices, R.layout.store_spes_ladder_itme);
	}

	@Override
	public void convert(ViewHolder holder, GradientPriceBean item, int position) {
		// A max that is empty, null or "0" has no upper bound. For example, min 100 with max "0"
		// takes the one-argument label, while min 10 with max 50 takes the range label.
		boolean open = TextUtils.isEmpty(item.max) || "0".equals(item.max);
		holder.setText(R.id.tv_ladder, open
				? mContext.getString(R.string.purchase_number_lable_big, item.min)
				: mContext.getString(R.string.purchase_number_lable, item.min, item.max));
		holder.setText(R.id.tv_ladder_price, mContext.getString(R.string.money_text, item.price));
	}
}

/*
 * Reloads the product list from page 1 for the activity's type, hiding frameParent before the
 * request is sent.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.channel.Channeled;

/**
 * 重新加载
 */
class ProductResetClickListener implements View.OnClickListener {
	final UnderWrittingProductActivity activity;

	ProductResetClickListener(UnderWrittingProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.frameParent.setVisibility(View.GONE);
		activity.pageIndex = 1;
		Channeled.getInstance().getProductList(activity.type,
				activity.pageIndex);
	}
}

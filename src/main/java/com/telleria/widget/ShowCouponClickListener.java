/*
 * Click handler that shows the clearing popup's favourable view through showPriceDetail, leaving
 * the coupon selection unchanged.
 */
package com.telleria.widget;

import android.view.View;

class ShowCouponClickListener implements View.OnClickListener {
	final PopuOrderClearing clearing;

	ShowCouponClickListener(PopuOrderClearing clearing){
		this.clearing = clearing;
	}

	@Override
	public void onClick(View v) {
        clearing.showPriceDetail(clearing.favorableView);
    }
}

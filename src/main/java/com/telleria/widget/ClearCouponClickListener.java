/*
 * Clears the chosen coupon in the clearing popup and resets the adapter selection to -1 so no row
 * stays marked. It then redraws the favourable view and recomputes the price totals.
 */
package com.telleria.widget;

import android.view.View;

class ClearCouponClickListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    ClearCouponClickListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.selectedCoupon = null;
        clearing.couponAdapter.setSelectId(-1);
        clearing.showPriceDetail(clearing.favorableView);
        clearing.refreshPriceInfo();
    }
}

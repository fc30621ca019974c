/*
 * Second click handler that does the same as ShowCouponClickListener: it passes the favourable
 * view to showPriceDetail.
 */
package com.telleria.widget;

import android.view.View;

class ShowCouponSecondClickListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    ShowCouponSecondClickListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.showPriceDetail(clearing.favorableView);
    }
}

/*
 * Selects the tapped coupon, then redraws the favourable view and recomputes prices. The position
 * indexes usableCoupons directly, so the list on screen must have that list's order.
 */
package com.telleria.widget;

import android.view.View;
import android.widget.AdapterView;

import com.telleria.bean.store.CouponBean;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final PopuOrderClearing clearing;

    CouponItemClickListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clearing.selectedCoupon = (CouponBean) clearing.usableCoupons.get(position);
        clearing.showPriceDetail(clearing.favorableView);
        clearing.refreshPriceInfo();
    }
}

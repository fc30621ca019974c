/*
 * Submits the clearing popup's order with its current deduction amount, pay type and selected
 * coupon, which is null after the coupon is cleared.
 */
package com.telleria.widget;

import android.view.View;

class ConfirmClearingClickListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    ConfirmClearingClickListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.submitOrder(clearing.deductionAmount, clearing.selectedCoupon, clearing.payType);
    }
}

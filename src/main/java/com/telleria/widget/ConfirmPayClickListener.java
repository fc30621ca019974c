/*
 * Handles the pay button of PayWayView: weiFen orders pay at once, the paying-order screen first
 * checks the order with the server through checkPay, and any other screen pays directly.
 */
package com.telleria.widget;

import android.view.View;

import com.telleria.activity.store.PayingOrderActivity;

class ConfirmPayClickListener implements View.OnClickListener {
    final PayWayView payWayView;

    ConfirmPayClickListener(PayWayView payWayView) {
        this.payWayView = payWayView;
    }

    @Override
    public void onClick(View v) {
        if (payWayView.weiFen) {
            payWayView.pay();
        } else if (payWayView.activity instanceof PayingOrderActivity){
            payWayView.checkPay();
        } else {
            payWayView.pay();
        }
    }
}

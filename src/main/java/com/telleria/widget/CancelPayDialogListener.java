/*
 * Handles the positive button of the multi-order payment dialog from PayWayView.checkPayResult: on
 * the paying-order screen it pays at once, elsewhere it opens the host's payment popup.
 */
package com.telleria.widget;

import android.content.DialogInterface;

import com.telleria.activity.store.PayingOrderActivity;

class CancelPayDialogListener implements DialogInterface.OnClickListener{
	final PayWayView payWayView;

	CancelPayDialogListener(PayWayView payWayView){
		this.payWayView = payWayView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        if(payWayView.activity instanceof PayingOrderActivity){
            payWayView.pay();
        } else {
            payWayView.activity.showPayPop();
        }
    }
}

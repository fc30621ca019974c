/*
 * OK button of PayWayView's expired-order alert: it finishes the current activity unless that
 * activity is the order-manager screen, which stays open.
 */
package com.telleria.widget;

import android.content.DialogInterface;

import com.telleria.activity.order.OrderMannegerActivity;

class OrderExpiredDialogListener implements DialogInterface.OnClickListener{

	final PayWayView payWayView;

	OrderExpiredDialogListener(PayWayView payWayView){
		this.payWayView = payWayView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        if(!(payWayView.activity instanceof OrderMannegerActivity)){
            payWayView.activity.finish();
        }
    }
}

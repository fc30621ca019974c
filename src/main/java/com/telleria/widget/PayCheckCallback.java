/*
 * Handles the server reply after PayWayView.updatePayStatus reports an order as paid. Success
 * requires the JSON field code to equal "0". In that case the payment popup closes and payCallback
 * receives true; any other code, or a failed request, sends false.
 */
package com.telleria.widget;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;

class PayCheckCallback implements ResultCallback{

	final PayWayView payWayView;

	PayCheckCallback(PayWayView payWayView){
		this.payWayView = payWayView;
	}

	@Override
	public void onFailure(String errorInfo) {
		Logger.i("确认付款失败");
        payWayView.payCallback.onPayBack(false);
    }

	@Override
	public void onSuccess(String result) {
		Logger.e("result="+result);
		String code = JsonUtils.getStringFromJsonString("code", result);
		if(TextUtils.equals(code, "0")){
			Logger.i("确认付款成功");
            payWayView.activity.dismissPop();
            payWayView.payCallback.onPayBack(true);
        } else {
			Logger.i("确认付款失败");
            payWayView.payCallback.onPayBack(false);
        }
    }
}

/*
 * Handles the server reply after PayWayView.updateWfOrder submits a weiFen order. Success needs
 * the JSON field code to equal "0". Then the user is marked as authorized, a success hint appears,
 * and both the payment popup and the activity close. Any other code shows a failure hint and
 * leaves the screen open. A failed request shows the failure hint too. The shared DialogUtils
 * loading dialog is closed in every case.
 */
package com.telleria.widget;

import com.lidroid.xutils.util.LogUtils;
import com.telleria.bean.User;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;

class WeiFenAuthCallback implements ResultCallback{

	final PayWayView payWayView;

	WeiFenAuthCallback(PayWayView payWayView){
		this.payWayView = payWayView;
	}

	@Override
	public void onFailure(String errorInfo) {
        Logger.i("修改支付状态失败");
        DialogUtils.showHintDialog(payWayView.activity, "认证失败");
        DialogUtils.closeLoadingDialog();
    }

	@Override
	public void onSuccess(String result) {
        LogUtils.e(result);
        DialogUtils.closeLoadingDialog();
        String code = JsonUtils.getStringFromJsonString("code", result);
		if ("0".equals(code)) {
			Logger.i("修改支付状态成功");
            User.newItence().userAuthorizeWeiFanSuccess();
            DialogUtils.showHintDialog(payWayView.activity, "认证成功");
            payWayView.activity.dismissPop();
            payWayView.activity.finish();
		} else {
            DialogUtils.showHintDialog(payWayView.activity, "认证失败");
        }
	}
}

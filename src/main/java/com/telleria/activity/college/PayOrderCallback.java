/*
 * Runs a two-step purchase with one callback instance, using activity.orderNo to tell the steps
 * apart. When orderNo is null the reply is the created order, and when it is set the reply is the
 * payment.
 */
package com.telleria.activity.college;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.api.ApiRequest;
import com.telleria.callback.ResultCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * Two replies: the created order ({data:{order_no, paid}}), then, if it is not yet paid, the
 * payment of the whole price from the wallet balance.
 */
class PayOrderCallback implements ResultCallback {

	PayOrderCallback(VidoPayActivity activity) {
		this.activity = activity;
	}

	final VidoPayActivity activity;

	@Override
	public void onSuccess(String result) {
		JSONObject reply = JSON.parseObject(result);
		// Any nonzero code ends the flow and clears orderNo, so the next purchase starts again
		// with creating an order.
		if (reply.getIntValue("code") != 0) {
			DialogUtils.closeLoadingDialog();
			activity.orderNo = null;
			ToastUtils.showShort(activity, reply.getString("msg"));
			return;
		}
		if (activity.orderNo == null) {
			JSONObject data = reply.getJSONObject("data");
			activity.orderNo = data.getString("order_no");
			if (!data.getBooleanValue("paid")) {
				// The price text is parsed as a double. This same callback receives the payment
				// reply, which arrives with orderNo already set.
				ApiRequest.collegePayDeductionValitate(activity.orderNo, Double.parseDouble(activity.price), 0, this);
				return;
			}
		}
		// Reached for an order that was already paid or after a successful payment.
		DialogUtils.closeLoadingDialog();
		ToastUtils.showShort(activity, "购买成功");
		activity.finish();
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		activity.orderNo = null;
		ToastUtils.showShort(activity, "网络连接失败，请稍后再试");
	}
}
